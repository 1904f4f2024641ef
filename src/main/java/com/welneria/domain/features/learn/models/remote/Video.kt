/*
 * Describes a video with its publisher, labels and description, and writes it to a Parcel field by
 * field. The publisher is embedded inline instead of being written as a tagged Parcelable.
 */
package com.welneria.domain.features.learn.models.remote

import android.os.Parcel
import android.os.Parcelable

data class Video(
    val videoId: String,
    val url: String,
    val publisher: Publisher,
    val labels: List<String>,
    val description: String,
): Parcelable {
    class VideoCreator : Parcelable.Creator<Video> {
        override fun createFromParcel(source: Parcel): Video {
            // Publisher is read straight through Publisher.CREATOR with no class header, which
            // matches the direct writeToParcel call in writeToParcel. The read order is id, url,
            // publisher, labels, description.
            return Video(source.readString()!!, source.readString()!!, Publisher.CREATOR.createFromParcel(source), source.createStringArrayList()!!, source.readString()!!)
        }
        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }
    override fun toString(): String {
        return "Video(id=$videoId, url=$url, publisher=$publisher, labels=$labels, description=$description)"
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(videoId)
        dest.writeString(url)
        publisher.writeToParcel(dest,flags)
        // Pairs with createStringArrayList on read. The !! there relies on labels never being
        // written as null.
        dest.writeStringList(labels)
        dest.writeString(description)
    }
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Video> = VideoCreator()
    }
}
