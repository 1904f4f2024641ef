/*
 * Holds one rule's id, name and description as strings and carries them through an Android Parcel.
 * writeToParcel writes id, name, then description, and the Parcel constructor reads them back in
 * that same order.
 */
package com.welneria.domain.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One challenge rule; the details screen shows each description. */
public class Rule implements Parcelable {

    private String id;
    private String name;
    private String description;

    public Rule() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and a null field reads back as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    /**
     * Protected, so code outside the package and its subclasses gets a Rule from a parcel through
     * CREATOR.
     */
    protected Rule(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
    }

    public static final Creator<Rule> CREATOR = new Creator<Rule>() {
        @Override
        public Rule createFromParcel(Parcel source) {
            return new Rule(source);
        }

        @Override
        public Rule[] newArray(int size) {
            return new Rule[size];
        }
    };
}
