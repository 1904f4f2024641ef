/*
 * A mutable bean filled through its setters, which can also be passed in an Intent or Bundle by
 * Parcel; the three strings go into the parcel as id, name, description and come back in that
 * order.
 */
package com.welneria.data.features.challenges.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One challenge rule as the server sends it (OpenChallengeResponse.rules). */
public class RuleResponse implements Parcelable {

    private String id;
    private String name;
    private String description;

    public RuleResponse() {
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
        // A Parcel holds values by position only, so this order must match the parcel constructor;
        // null strings round-trip as null.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    protected RuleResponse(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.description = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling; newArray serves typed
     * arrays such as those from createTypedArray.
     */
    public static final Creator<RuleResponse> CREATOR = new Creator<RuleResponse>() {
        @Override
        public RuleResponse createFromParcel(Parcel source) {
            return new RuleResponse(source);
        }

        @Override
        public RuleResponse[] newArray(int size) {
            return new RuleResponse[size];
        }
    };
}
