package com.welneria.app.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One requirement of a path status: achieved of required, as a percent, with its badge (type
 * "points" or an achievement asset named by param).
 */
public class RequirementItem implements Parcelable {

    private String title;
    private long required;
    private long achieved;
    private float percent;
    private Badge badge;

    public RequirementItem() {
    }

    public String getTitle() {
        return title;
    }

    public long getRequired() {
        return required;
    }

    public long getAchieved() {
        return achieved;
    }

    public float getPercent() {
        return percent;
    }

    public Badge getBadge() {
        return badge;
    }

    public static class Badge implements Parcelable {
        private String type;
        private String param;

        public Badge() {
        }

        public String getType() {
            return type;
        }

        public String getParam() {
            return param;
        }

        protected Badge(Parcel in) {
            this.type = in.readString();
            this.param = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            dest.writeString(this.param);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Badge> CREATOR = new Parcelable.Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel source) {
                return new Badge(source);
            }

            @Override
            public Badge[] newArray(int size) {
                return new Badge[size];
            }
        };
    }

    //region Parcelable
    protected RequirementItem(Parcel in) {
        this.title = in.readString();
        this.required = in.readLong();
        this.achieved = in.readLong();
        this.percent = in.readFloat();
        this.badge = in.readParcelable(Badge.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.required);
        dest.writeLong(this.achieved);
        dest.writeFloat(this.percent);
        dest.writeParcelable(this.badge, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RequirementItem> CREATOR = new Parcelable.Creator<RequirementItem>() {
        @Override
        public RequirementItem createFromParcel(Parcel source) {
            return new RequirementItem(source);
        }

        @Override
        public RequirementItem[] newArray(int size) {
            return new RequirementItem[size];
        }
    };
    //endregion
}
