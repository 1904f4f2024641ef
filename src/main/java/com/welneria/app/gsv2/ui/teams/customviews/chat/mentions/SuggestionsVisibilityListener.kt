/*
 * Contract for showing or hiding a suggestions list and asking whether it is showing.
 */
package com.welneria.app.gsv2.ui.teams.customviews.chat.mentions

interface SuggestionsVisibilityListener {
    fun displaySuggestions(display: Boolean)
    fun isDisplayingSuggestions(): Boolean
}
