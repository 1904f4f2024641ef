/*
 * Lists badge kinds. Gson maps each lowercase JSON value, such as "battles", to its constant.
 */
package com.welneria.app.types

import com.google.gson.annotations.SerializedName

enum class BadgeType {
  @SerializedName("exhibition")
  Exhibition,

  @SerializedName("magazine")
  Magazine,

  @SerializedName("premium")
  Premium,

  @SerializedName("fourphoto")
  FourPhoto,

  @SerializedName("battles")
  Battle
}
