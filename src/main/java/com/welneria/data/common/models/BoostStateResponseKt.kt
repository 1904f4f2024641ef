/*
 * Matches BoostStateResponse and ItemStatus by value string both ways, falling back to NONE.
 */
package com.welneria.data.common.models

import app.auth.model.ItemStatus

fun BoostStateResponse.toDomain() = ItemStatus.values().firstOrNull { it.value == value } ?: ItemStatus.NONE

fun ItemStatus.toData() = BoostStateResponse.byValue(value) ?: BoostStateResponse.NONE
