package com.welneria.app.network;

import com.google.gson.annotations.SerializedName;

/** The reply to setting a photo as the member's profile photo or cover: the photo's address. */
public class PhotoSelectorResponse extends Response {

    @SerializedName("url")
    private String photoUrl;

    public String getPhotoUrl() {
        return photoUrl;
    }
}
