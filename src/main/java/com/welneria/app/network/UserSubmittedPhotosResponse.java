package com.welneria.app.network;

import com.welneria.domain.features.photo.models.Photo;

import java.util.ArrayList;

/** A member's photos in one challenge (get_member_entries). */
public class UserSubmittedPhotosResponse extends Response {

    private ArrayList<Photo> items;

    public ArrayList<Photo> getItems() {
        return items;
    }
}
