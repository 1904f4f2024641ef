/*
 * Lists the three modes a purchase can be made under.
 */
package com.welneria.domain.features.billing.models.local

enum class PurchaseMode{
    OLD_STORE,
    NEW_STORE,
    BATTLES
}
