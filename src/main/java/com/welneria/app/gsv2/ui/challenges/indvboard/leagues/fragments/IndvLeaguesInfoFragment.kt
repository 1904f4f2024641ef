/*
 * Holds the bundle key for league item data, private to this file.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.fragments

private const val ARG_ITEMS_DATA = "leagueItemData"
