/*
 * Gson fills active, completed, required and time, while timerSeen changes only through its
 * setter. The parcel carries the base fields and then those four in order, with the boolean as one
 * byte.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Daily missions status: completed of required missions while active, otherwise the time (epoch
 * milliseconds) when the next daily reward opens.
 */
public class DailyRewardsResponse extends Response {

    private boolean active;
    private int completed;
    private int required;
    private long time;
    /**
     * Local only: set while a countdown to time is shown.
     */
    private transient boolean timerSeen;

    public boolean isActive() {
        return active;
    }

    public int getCompleted() {
        return completed;
    }

    public int getRequired() {
        return required;
    }

    public long getTime() {
        return time;
    }

    public boolean isTimerSeen() {
        return timerSeen;
    }

    public void setTimerSeen(boolean timerSeen) {
        this.timerSeen = timerSeen;
    }

    // region Parcelable
    public DailyRewardsResponse() {
    }

    public DailyRewardsResponse(Parcel in) {
        super(in);
        // Any nonzero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.active = in.readByte() != 0;
        this.completed = in.readInt();
        this.required = in.readInt();
        // timerSeen is neither written nor read, so a copy rebuilt from a parcel starts with it
        // false; being transient, it is also skipped by Gson in both directions.
        this.time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.completed);
        dest.writeInt(this.required);
        dest.writeLong(this.time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<DailyRewardsResponse> CREATOR = new Parcelable.Creator<DailyRewardsResponse>() {
        @Override
        public DailyRewardsResponse createFromParcel(Parcel source) {
            return new DailyRewardsResponse(source);
        }

        @Override
        public DailyRewardsResponse[] newArray(int size) {
            return new DailyRewardsResponse[size];
        }
    };
    // endregion
}
