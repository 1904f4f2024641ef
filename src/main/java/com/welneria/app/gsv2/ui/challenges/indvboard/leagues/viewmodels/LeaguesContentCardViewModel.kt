/*
 * Contract for a leagues content-card screen model: fetch a card by id, split its description,
 * check out, and observe the resulting description state and deep link.
 */
package com.welneria.app.gsv2.ui.challenges.indvboard.leagues.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData

interface LeaguesContentCardViewModel {

    fun fetchContentCard(context: Context, id: String)
    fun parseDescription(description: String)
    fun checkout()

    val descriptionStateLiveData: LiveData<DescriptionState>
    val deepLinkLiveData: LiveData<String?>
}
