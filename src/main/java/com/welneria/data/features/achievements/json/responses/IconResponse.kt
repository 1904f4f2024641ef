package com.welneria.data.features.achievements.json.responses

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.welneria.domain.common.models.Icon

@Keep
data class IconResponse(
  @SerializedName("png_url") val pngUrl: String?,
  @SerializedName("svg_url") val svgUrl: String?,
) : Parcelable {
  constructor(parcel: Parcel) : this(
    parcel.readString(),
    parcel.readString()
  ) {
  }

  /**
   * Either string may be null. The Parcel constructor reads them back in this order, so both must
   * change together.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(pngUrl)
    parcel.writeString(svgUrl)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<IconResponse> {
    override fun createFromParcel(parcel: Parcel): IconResponse {
      return IconResponse(parcel)
    }

    override fun newArray(size: Int): Array<IconResponse?> {
      return arrayOfNulls(size)
    }
  }
}

fun IconResponse.toDomain() : Icon {
  return Icon(
    pngUrl = this.pngUrl,
    svgUrl = this.svgUrl
  )
}
