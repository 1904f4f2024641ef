package com.welneria.app.models;

/** One uploaded photo as the upload server answers it. */
public class UplooadImageData {

    private String id;

    public String getId() {
        return id;
    }
}
