/*
 * Kinds of voting feedback with string values; the value of CURRENTLY_FROZEN differs from its
 * name.
 */
package app.battle.ui

enum class VotingFeedback(val value: String) {
    VOTED_FOR_LESS_POPULAR("VOTED_FOR_LESS_POPULAR"),
    VOTED_FOR_MORE_POPULAR("VOTED_FOR_MORE_POPULAR"),

    CURRENTLY_FROZEN("YOU_ARE_CURRENTLY_FROZEN");

    /**
     * This empty companion lets extension functions be declared on VotingFeedback itself.
     */
    companion object
}
