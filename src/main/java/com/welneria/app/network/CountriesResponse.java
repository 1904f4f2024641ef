/*
 * Gson fills countries from the response JSON; when parceled, the base Response fields go first
 * and the list follows, rebuilt through Country.CREATOR.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.welneria.app.models.Country;

import java.util.ArrayList;

/**
 * Country list of the settings' location spinner.
 */
public class CountriesResponse extends Response {

    private ArrayList<Country> countries;

    public ArrayList<Country> getCountries() {
        return countries;
    }

    // region Parcelable
    public CountriesResponse() {
    }

    public CountriesResponse(Parcel in) {
        super(in);
        this.countries = in.createTypedArrayList(Country.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList writes the size and then each Country; a null list is written as -1, so
        // createTypedArrayList gives back null rather than an empty list.
        dest.writeTypedList(this.countries);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CountriesResponse> CREATOR = new Parcelable.Creator<CountriesResponse>() {
        @Override
        public CountriesResponse createFromParcel(Parcel source) {
            return new CountriesResponse(source);
        }

        @Override
        public CountriesResponse[] newArray(int size) {
            return new CountriesResponse[size];
        }
    };
    // endregion
}
