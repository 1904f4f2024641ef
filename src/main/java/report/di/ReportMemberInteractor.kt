/*
 * Injectable class exposing a ReportMemberRepository, with no other members.
 */
package report.di

import javax.inject.Inject
import report.repository.ReportMemberRepository

class ReportMemberInteractor @Inject constructor(
    val reportMemberRepository: ReportMemberRepository,
) {

}
