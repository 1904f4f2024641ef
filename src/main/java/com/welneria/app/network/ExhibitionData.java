/*
 * Gson builds each exhibition from JSON, mapping challenge_id and country_code by annotation and
 * the rest by field name, with the challenge, media, sponsor and summary as nested objects. Unlike
 * the response classes it implements Parcelable itself with no base part, so its parcel starts
 * directly with challengeId. The nested Summary parcels its three counts and the members text in a
 * fixed order, and ExhibitionData writes it as one nested Parcelable.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.Media;
import com.welneria.app.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Sponsor;

/**
 * One exhibition of the exhibitions list: where and when it is shown, its guru, its video, its
 * challenge and sponsor, and the challenge's totals.
 */
public class ExhibitionData implements Parcelable {

    /**
     * Held apart from challenge, so the id is still there when the nested challenge object is
     * null.
     */
    @SerializedName("challenge_id")
    private long challengeId;
    private OpenChallenge challenge;
    private String name;
    private String city;
    private String country;
    @SerializedName("country_code")
    private String countryCode;
    /**
     * Kept as the text the server sends; no date parsing is done here.
     */
    private String date;
    private Media media;
    private Sponsor sponsor;
    private Summary summary;

    /**
     * Public no-argument constructor, which Gson uses to create the object before it sets the
     * fields.
     */
    public ExhibitionData() {
    }

    public long getChallengeId() {
        return challengeId;
    }

    public OpenChallenge getChallenge() {
        return challenge;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDate() {
        return date;
    }

    public Media getMedia() {
        return media;
    }

    public Sponsor getSponsor() {
        return sponsor;
    }

    public Summary getSummary() {
        return summary;
    }

    /**
     * The challenge's totals; members is shown as sent.
     */
    public static class Summary implements Parcelable {
        private int votes;
        private int photos;
        private int countries;
        private String members;

        public Summary() {
        }

        public int getVotes() {
            return votes;
        }

        public int getPhotos() {
            return photos;
        }

        public int getCountries() {
            return countries;
        }

        public String getMembers() {
            return members;
        }

        /**
         * Reads the four values in the order writeToParcel writes them: the three ints first, then
         * members, which may be null.
         */
        protected Summary(Parcel in) {
            this.votes = in.readInt();
            this.photos = in.readInt();
            this.countries = in.readInt();
            this.members = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.votes);
            dest.writeInt(this.photos);
            dest.writeInt(this.countries);
            dest.writeString(this.members);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Summary> CREATOR = new Parcelable.Creator<Summary>() {
            @Override
            public Summary createFromParcel(Parcel source) {
                return new Summary(source);
            }

            @Override
            public Summary[] newArray(int size) {
                return new Summary[size];
            }
        };
    }

    //region Parcelable
    protected ExhibitionData(Parcel in) {
        // The reads mirror writeToParcel field for field: challengeId, the nested challenge, five
        // strings, then media, sponsor and summary. Changing the order on one side only shifts
        // every later value.
        this.challengeId = in.readLong();
        this.challenge = in.readParcelable(OpenChallenge.class.getClassLoader());
        this.name = in.readString();
        this.city = in.readString();
        this.country = in.readString();
        this.countryCode = in.readString();
        this.date = in.readString();
        this.media = in.readParcelable(Media.class.getClassLoader());
        this.sponsor = in.readParcelable(Sponsor.class.getClassLoader());
        // Summary is found through its class loader and built by Summary.CREATOR; this is null
        // when no summary was written.
        this.summary = in.readParcelable(Summary.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.challengeId);
        dest.writeParcelable(this.challenge, flags);
        dest.writeString(this.name);
        dest.writeString(this.city);
        dest.writeString(this.country);
        dest.writeString(this.countryCode);
        dest.writeString(this.date);
        dest.writeParcelable(this.media, flags);
        dest.writeParcelable(this.sponsor, flags);
        // Each nested object is written as its class name plus its contents, so a null challenge,
        // media, sponsor or summary is written as null and read back as null.
        dest.writeParcelable(this.summary, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ExhibitionData> CREATOR = new Parcelable.Creator<ExhibitionData>() {
        @Override
        public ExhibitionData createFromParcel(Parcel source) {
            return new ExhibitionData(source);
        }

        @Override
        public ExhibitionData[] newArray(int size) {
            return new ExhibitionData[size];
        }
    };
    //endregion
}
