/*
 * Provides a selectable item for the single-choice bottom sheet, reporting code, name and
 * selection state through the sheet's item interface.
 */
package com.welneria.app.gsv2.ui.teams.models

import android.os.Parcel
import android.os.Parcelable

import com.welneria.app.gsv2.ui.teams.dialogs.bottomsheets.SingleChoiceBottomSheet

open class SingleChoiceBase : Parcelable, SingleChoiceBottomSheet.IItemOfSingleChoice {
    val code: String = ""
    val name: String = ""
    private var selected: Boolean = false

    override fun code(): String {
        return code
    }

    override fun isSelected(): Boolean {
        return selected
    }

    override fun name(): String {
        return name
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Only a single 1 is written, and createFromParcel reads and discards it before building a new
     * instance. Code, name and the selection flag are therefore not carried across: the copy comes
     * back unselected, with the empty initial code and name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SingleChoiceBase> {
        override fun createFromParcel(parcel: Parcel): SingleChoiceBase {
            parcel.readInt()
            return SingleChoiceBase()
        }

        override fun newArray(size: Int): Array<SingleChoiceBase?> {
            return arrayOfNulls(size)
        }
    }
}
