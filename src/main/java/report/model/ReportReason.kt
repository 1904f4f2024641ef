/*
 * One report reason: an id paired with its text.
 */
package report.model

data class ReportReason(
    val id: String,
    val text: String
)
