/*
 * Parcelable list of countries, built on BaseResponse so it inherits that class's members.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcelable
import com.welneria.data.common.models.BaseResponse
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountriesResponse(
    val countries: List<Country>
) : BaseResponse(), Parcelable
