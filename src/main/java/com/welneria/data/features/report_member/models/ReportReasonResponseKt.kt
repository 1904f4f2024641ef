/*
 * Copies id and text, in that order, into a domain ReportReason.
 */
package com.welneria.data.features.report_member.models

import report.model.ReportReason

fun ReportReasonResponse.toDomain(): ReportReason {
    return ReportReason(
        id,
        text
    )
}
