/*
 * Reward kinds, each bound to a string value; the companion is empty.
 */
package app.auth.model

enum class RewardType2(val value: String) {
    SWAPS("swap"),
    EXPOSURE("exposure"),
    KEYS("key"),
    POINTS("points"),
    NONE("noReward");

    companion object {}
}
