/*
 * Gson fills token, member_id, message, sign_up and login_error_fields from the JSON. The parcel
 * holds the base fields, the three strings, the signUp byte, then a presence byte for
 * loginErrorFields and, only if that byte is set, its general text.
 */
package com.welneria.app.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of sign-in, sign-up, social login, account linking and password reset: the session
 * token and member id on success, otherwise a message and/or the rejected fields.
 */
public class LoginResponse extends Response {

    private String token;
    @SerializedName("member_id")
    private String memberId;
    private String message;
    @SerializedName("sign_up")
    private boolean signUp;
    /**
     * Gson reads the nested JSON object into LoginErrorFields by field name, so only its general
     * key is kept.
     */
    @SerializedName("login_error_fields")
    private LoginErrorFields loginErrorFields;

    public String getToken() {
        return token;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMessage() {
        return message;
    }

    /**
     * True when this login created the account.
     */
    public boolean isSignUp() {
        return signUp;
    }

    public LoginErrorFields getLoginErrorFields() {
        return loginErrorFields;
    }

    /**
     * Field errors of a rejected login; general is the text for the whole form.
     */
    public static class LoginErrorFields {
        private String general;

        public String getGeneral() {
            return general;
        }

        /**
         * Gives the general text or an empty string, so printing the errors never shows "null".
         */
        @Override
        public String toString() {
            return general == null ? "" : general;
        }
    }

    // region Parcelable
    public LoginResponse() {
    }

    public LoginResponse(Parcel in) {
        super(in);
        this.token = in.readString();
        this.memberId = in.readString();
        this.message = in.readString();
        this.signUp = in.readByte() != 0;
        // LoginErrorFields is not Parcelable, so a flag byte tells whether it was there: 1
        // rebuilds it and reads general, 0 leaves it null.
        if (in.readByte() != 0) {
            this.loginErrorFields = new LoginErrorFields();
            this.loginErrorFields.general = in.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.token);
        dest.writeString(this.memberId);
        dest.writeString(this.message);
        dest.writeByte(this.signUp ? (byte) 1 : (byte) 0);
        // Written before the optional string so the reader knows whether to read it. Null errors
        // give a single 0 byte and nothing more; present errors give a 1 byte followed by the
        // general string, even when that string is null.
        dest.writeByte(this.loginErrorFields != null ? (byte) 1 : (byte) 0);
        if (this.loginErrorFields != null) {
            dest.writeString(this.loginErrorFields.general);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<LoginResponse> CREATOR = new Parcelable.Creator<LoginResponse>() {
        @Override
        public LoginResponse createFromParcel(Parcel source) {
            return new LoginResponse(source);
        }

        @Override
        public LoginResponse[] newArray(int size) {
            return new LoginResponse[size];
        }
    };
    // endregion
}
