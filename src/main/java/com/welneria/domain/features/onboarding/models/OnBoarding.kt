/*
 * Pairs an onboarding display type with an onboarding step and passes both through a Parcel as
 * enum names, restoring them with valueOf.
 */
package com.welneria.domain.features.onboarding.models

import android.os.Parcel
import android.os.Parcelable
import app.onboarding.model.OnBoardingDisplayType
import app.onboarding.model.OnBoardingStep

data class OnBoarding(
    val onBoardingStepType: OnBoardingDisplayType,
    val onBoardingStep: OnBoardingStep,
): Parcelable {
    class OnBoardingCreator : Parcelable.Creator<OnBoarding> {
        override fun createFromParcel(source: Parcel): OnBoarding {
            // Reads type then step, mirroring writeToParcel. valueOf throws if a stored name no
            // longer matches a constant.
            return OnBoarding(OnBoardingDisplayType.valueOf(source.readString()!!), OnBoardingStep.valueOf(source.readString()!!))
        }
        override fun newArray(size: Int): Array<OnBoarding?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(onBoardingStepType.name)
        dest.writeString(onBoardingStep.name)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OnBoarding> = OnBoardingCreator()
    }
}
