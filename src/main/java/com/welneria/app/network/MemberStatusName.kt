/*
 * Member ranking statuses as they arrive in JSON, each tied to a string resource for its display
 * label. Gson maps the quoted server names onto the constants. The GURU levels are not declared in
 * numeral order, so ordinal() cannot be used to rank them.
 */
package com.welneria.app.network

import androidx.annotation.StringRes
import com.google.gson.annotations.SerializedName
import com.welneria.app.R

enum class MemberStatusName(@StringRes val nameRes: Int) {
    /**
     * The server name contains a space, so it cannot match a constant name without SerializedName.
     */
    @SerializedName("NOT RANKED") NOT_RANKED(R.string.member_status_not_ranked),
    @SerializedName("NEWBIE") NEWBIE(R.string.member_status_newbie),
    @SerializedName("ROOKIE") ROOKIE(R.string.member_status_rookie),
    @SerializedName("EXPERT") EXPERT(R.string.member_status_expert),
    @SerializedName("CHALLENGER") CHALLENGER(R.string.member_status_challenger),
    @SerializedName("VETERAN") VETERAN(R.string.member_status_veteran),
    @SerializedName("ADVANCED") ADVANCED(R.string.member_status_advanced),
    @SerializedName("GURU") GURU(R.string.member_status_guru),
    @SerializedName("CHAMPION") CHAMPION(R.string.member_status_champion),
    @SerializedName("MASTER") MASTER(R.string.member_status_master),
    /**
     * For example, "GURU II" is declared before "GURU I".
     */
    @SerializedName("GURU II") GURU_II(R.string.member_status_guru_ii),
    @SerializedName("GURU I") GURU_I(R.string.member_status_guru_i),
    @SerializedName("GURU IV") GURU_IV(R.string.member_status_guru_iv),
    @SerializedName("GURU V") GURU_V(R.string.member_status_guru_v),
    @SerializedName("GURU III") GURU_III(R.string.member_status_guru_iii),
    @SerializedName("GURU VI") GURU_VI(R.string.member_status_guru_vi),
    @SerializedName("GURU PRO") GURU_PRO(R.string.member_status_guru_pro),
    @SerializedName("GURU VII") GURU_VII(R.string.member_status_guru_vii)
}
