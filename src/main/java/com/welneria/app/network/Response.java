/*
 * Base for the server reply types, holding a success flag, an error code enum and a first-time
 * flag, plus a creation time taken from the elapsed-realtime clock. The subclasses here call
 * super.writeToParcel and super(in) first, so these three values lead each of their parcels.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.gson.annotations.SerializedName;

public class Response implements Parcelable {

    /**
     * Set whenever an instance is constructed, including by the parcel constructor.
     * getElapsedTimeFromCreationTimes subtracts it from the current clock, so an object made at
     * 5000 ms reports 3000 ms when read at 8000 ms.
     */
    private long mCreationTimestamp = SystemClock.elapsedRealtime();

    private boolean success;

    @SerializedName("error_code")
    private com.welneria.app.types.Error error;

    @SerializedName("first_time")
    private boolean firstTime;

    public boolean isSuccess() {
        return success;
    }

    public com.welneria.app.types.Error getError() {
        return error;
    }

    public void setError(com.welneria.app.types.Error error) {
        this.error = error;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public long getCreationTimestamp() {
        return mCreationTimestamp;
    }

    public void setCreationTimestamp(long creationTimestamp) {
        mCreationTimestamp = creationTimestamp;
    }

    public long getElapsedTimeFromCreationTimes() {
        return SystemClock.elapsedRealtime() - mCreationTimestamp;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    //region Parcelable
    public Response() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        // The enum is stored by ordinal, with -1 standing for null, so reordering the enum
        // constants would change what already parceled values mean.
        dest.writeInt(this.error == null ? -1 : this.error.ordinal());
        dest.writeByte(this.firstTime ? (byte) 1 : (byte) 0);
    }

    public Response(Parcel in) {
        this.success = in.readByte() != 0;
        int errorOrdinal = in.readInt();
        // Reads back null for -1 and for any ordinal above 10.
        this.error = (errorOrdinal == -1 || errorOrdinal > 10) ? null : com.welneria.app.types.Error.values()[errorOrdinal];
        this.firstTime = in.readByte() != 0;
    }
    //endregion
}
