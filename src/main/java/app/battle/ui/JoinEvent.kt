package app.battle.ui

/**
 * Carries no data: every instance is equal and reports a theme id and battery balance of 0.
 */
class JoinEvent protected constructor() : BaseEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinEvent) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is fixed: 0L.hashCode() is 0, and 31 * 0 + 0 stays 0, so every instance hashes
        // to 0.
        var result = 0L.hashCode()
        result = 31 * result + 0
        return result
    }

    override fun toString(): String {
        return "JoinEvent(themeId=0, batteryBalance=0)"
    }
}
