/*
 * Wraps an AppPreferences instance passed in at construction and declares no members of its own.
 */
package com.welneria.app.gsv2.ui.goals.datasources

import app.data.source.AppPreferences

class GoalsLocalDataSource(
    private val oldPrefs: AppPreferences
)
