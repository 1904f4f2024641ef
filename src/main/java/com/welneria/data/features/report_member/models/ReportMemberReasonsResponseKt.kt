/*
 * Maps each reason to its domain form, keeping order, and wraps the list in ReportMemberReasons.
 */
package com.welneria.data.features.report_member.models

import report.model.ReportMemberReasons

fun ReportMemberReasonsResponse.toDomain(): ReportMemberReasons {
    return ReportMemberReasons(
        reportReasons.map { it.toDomain() }
    )
}
