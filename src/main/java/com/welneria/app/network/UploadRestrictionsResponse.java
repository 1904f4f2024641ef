package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where and how many photos may be uploaded: the upload host, the one-time token appended to its
 * upload path, and the number of photos still allowed. Carried in bundles under
 * "upload_restrictions".
 */
public class UploadRestrictionsResponse extends Response {

    @SerializedName("token")
    private String uploadToken;
    @SerializedName("upload_domain")
    private String uploadDomain;
    @SerializedName("upload_limit")
    private int uploadLimit;

    public String getUploadToken() {
        return uploadToken;
    }

    /**
     * The upload path on the upload host, e.g. "host" gives "host/rest_mobile/upload/"; the
     * token follows it.
     */
    public String getUploadDomainUploadImage() {
        return uploadDomain + "/rest_mobile/upload/";
    }

    /**
     * The remote-upload path on the upload host (photos given by URL); the token goes in the form.
     */
    public String getUploadDomainRemoteUpload() {
        return uploadDomain + "/rest_mobile/remote_upload/";
    }

    public int getUploadLimit() {
        return uploadLimit;
    }

    public void setUploadLimit(int uploadLimit) {
        this.uploadLimit = uploadLimit;
    }

    // region Parcelable
    public UploadRestrictionsResponse() {
    }

    public UploadRestrictionsResponse(Parcel in) {
        super(in);
        this.uploadToken = in.readString();
        this.uploadDomain = in.readString();
        this.uploadLimit = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.uploadToken);
        dest.writeString(this.uploadDomain);
        dest.writeInt(this.uploadLimit);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadRestrictionsResponse> CREATOR = new Parcelable.Creator<UploadRestrictionsResponse>() {
        @Override
        public UploadRestrictionsResponse createFromParcel(Parcel source) {
            return new UploadRestrictionsResponse(source);
        }

        @Override
        public UploadRestrictionsResponse[] newArray(int size) {
            return new UploadRestrictionsResponse[size];
        }
    };
    // endregion
}
