package com.welneria.app.network;

import com.welneria.app.models.UplooadImageData;

/** The photo an upload stored, with its new id. */
public class UploadImageResponse extends Response {

    private UplooadImageData data;

    public UplooadImageData getData() {
        return data;
    }
}
