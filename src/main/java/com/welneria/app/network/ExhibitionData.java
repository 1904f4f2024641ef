package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.models.Media;
import com.welneria.domain.features.challenges.models.OpenChallenge;
import com.welneria.domain.features.challenges.models.Sponsor;

/** One exhibition of a challenge's winning photos: where and when, its numbers, its media and sponsor. */
public class ExhibitionData implements Parcelable {

    @SerializedName("challenge_id")
    private long challengeId;

    private OpenChallenge challenge;

    private String name;

    private String city;

    private String country;

    @SerializedName("country_code")
    private String countryCode;

    private String date;

    private Summary summary;

    private Media media;

    private Sponsor sponsor;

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

    public Summary getSummary() {
        return summary;
    }

    public Media getMedia() {
        return media;
    }

    public Sponsor getSponsor() {
        return sponsor;
    }

    /** The exhibition's numbers. */
    public static class Summary {
        private int votes;
        private int photos;
        private int countries;
        private int members;

        public int getVotes() {
            return votes;
        }

        public int getPhotos() {
            return photos;
        }

        public int getCountries() {
            return countries;
        }

        public int getMembers() {
            return members;
        }
    }

    protected ExhibitionData(Parcel in) {
        challengeId = in.readLong();
        challenge = in.readParcelable(OpenChallenge.class.getClassLoader());
        name = in.readString();
        city = in.readString();
        country = in.readString();
        countryCode = in.readString();
        date = in.readString();
        if (in.readByte() != 0) {
            summary = new Summary();
            summary.votes = in.readInt();
            summary.photos = in.readInt();
            summary.countries = in.readInt();
            summary.members = in.readInt();
        }
        media = in.readParcelable(Media.class.getClassLoader());
        sponsor = in.readParcelable(Sponsor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(challengeId);
        dest.writeParcelable(challenge, flags);
        dest.writeString(name);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(countryCode);
        dest.writeString(date);
        dest.writeByte(summary == null ? (byte) 0 : (byte) 1);
        if (summary != null) {
            dest.writeInt(summary.votes);
            dest.writeInt(summary.photos);
            dest.writeInt(summary.countries);
            dest.writeInt(summary.members);
        }
        dest.writeParcelable(media, flags);
        dest.writeParcelable(sponsor, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExhibitionData> CREATOR = new Creator<ExhibitionData>() {
        @Override
        public ExhibitionData createFromParcel(Parcel in) {
            return new ExhibitionData(in);
        }

        @Override
        public ExhibitionData[] newArray(int size) {
            return new ExhibitionData[size];
        }
    };
}
