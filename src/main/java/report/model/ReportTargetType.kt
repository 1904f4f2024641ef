/*
 * Kinds of report target: a member's profile or a comment.
 */
package report.model

enum class ReportTargetType {
    PROFILE, COMMENT
}
