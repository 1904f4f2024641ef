package com.welneria.app.network;

import com.google.gson.annotations.SerializedName;

/** The short form of a link (shorten_url). */
public class ShortenUrlResponse extends Response {

    @SerializedName("short_url")
    private String shortUrl;

    public String getShortUrl() {
        return shortUrl;
    }
}
