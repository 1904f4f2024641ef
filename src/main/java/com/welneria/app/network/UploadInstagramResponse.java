package com.welneria.app.network;

import com.welneria.app.models.UplooadImageData;

import java.util.ArrayList;

/** The photos a remote upload stored, with their new ids. */
public class UploadInstagramResponse extends Response {

    private ArrayList<UplooadImageData> items;

    public ArrayList<UplooadImageData> getItems() {
        return items;
    }
}
