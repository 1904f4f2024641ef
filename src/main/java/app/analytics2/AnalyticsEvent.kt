/*
 * Builds named analytics events whose parameters sit in a string-keyed map and turns them into
 * JSON for sending. Each companion factory starts its map with ui_action and ui_type entries. It
 * then adds each optional field only when its argument is non-null, so an absent value leaves no
 * key at all rather than a null entry.
 */
package app.analytics2

import org.json.JSONObject

class AnalyticsEvent(val eventName: String, val map: Map<String, Any>) {
    /**
     * Copies every map entry into a fresh JSONObject; map keys are unique, so no put overwrites
     * another.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        map.forEach { (key, value) ->
            json.put(key, value)
        }
        return json
    }

    companion object {
        fun createIndividualLeagueEvent(
            leagueId: String? = null,
            leaguesState: String? = null,
            action: String = "impression",
            uiType: String = "screen",
            created_from: String? = null
        ): AnalyticsEvent {
            val params = mutableMapOf<String, Any>(
                "ui_action" to action,
                "ui_type" to uiType
            )
            // Example: createIndividualLeagueEvent(leagueId = "7") yields ui_action=impression,
            // ui_type=screen, league_id=7, with no leagues_state or created_from key.
            leagueId?.let { params["league_id"] = it }
            leaguesState?.let { params["leagues_state"] = it }
            created_from?.let { params["created_from"] = it }
            return AnalyticsEvent("individual_league", params)
        }

        fun createStoreEvent(
            uiAction: String,
            balanceKeys: Int,
            balanceFills: Int,
            balanceSwaps: Int,
            sourcePage: String? = null,
            packageId: String? = null,
            uiType: String = "click"
        ): AnalyticsEvent {
            val params = mutableMapOf<String, Any>(
                "ui_action" to uiAction,
                "ui_type" to uiType,
                "balance_keys" to balanceKeys.toString(),
                "balance_fills" to balanceFills,
                "balance_swaps" to balanceSwaps
            )
            sourcePage?.let { params["source_page"] = it }
            packageId?.let { params["package_id"] = it }
            return AnalyticsEvent("store", params)
        }
    }
}
