/*
 * Holds a country or state entry with a name and a code, and moves it through an Android Parcel.
 * Equality and hashing look only at the name.
 */
package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country (or state) of the settings' location spinners. Equality is by name, the value the
 * session keeps; toString() is the name the spinner shows.
 */
public class Country implements Parcelable {

    private String name;
    private String code;

    public Country() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Country)) return false;
        Country other = (Country) o;
        // Two entries with null names are equal, which matches hashCode returning 0 for a null
        // name. The code takes no part, so entries with the same name but different codes count as
        // one.
        return name != null ? name.equals(other.name) : other.name == null;
    }

    @Override
    public int hashCode() {
        return name != null ? name.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns an empty string instead of null, so an entry without a name shows as a blank
        // row.
        return name == null ? "" : name;
    }

    //region Parcelable
    protected Country(Parcel in) {
        // Reads name and then code, the order writeToParcel writes them. Swapping either side
        // would swap the two values.
        this.name = in.readString();
        this.code = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Country> CREATOR = new Parcelable.Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    //endregion
}
