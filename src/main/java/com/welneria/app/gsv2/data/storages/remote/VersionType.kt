package com.welneria.app.gsv2.data.storages.remote

/** Which interceptors a Retrofit client gets; ServerApiProvider picks by ordinal (2 = DEBUG, with logging). */
enum class VersionType { DEPENDENT, PROD, DEBUG }
