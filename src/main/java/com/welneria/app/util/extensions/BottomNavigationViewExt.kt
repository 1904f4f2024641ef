package com.welneria.app.util.extensions

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.view.children
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.welneria.app.gsv2.utilities.extensions.getParentPrivateField
import com.welneria.app.gsv2.utilities.extensions.getPrivateField

/**
 * These must match the Material library's private field names; if a lookup fails, callers get the
 * navigation view itself.
 */
private const val ITEM_FIELD_NAME = "itemData"
private const val MENU_VIEW_FIELD_NAME = "menuView"

/**
 * Looks up the item view for [itemId] through the view's private fields;
 * falls back to the navigation view itself when it can't be found.
 */
@SuppressLint("RestrictedApi")
fun BottomNavigationView.getViewFromMenuItem(itemId: Int): View =
    (getParentPrivateField(MENU_VIEW_FIELD_NAME) as? BottomNavigationMenuView)
        ?.children
        ?.mapNotNull { it as? BottomNavigationItemView }
        ?.filterNotNull()
        ?.find {
            // An item view whose data isn't a MenuItemImpl never matches.
            val item = it.getPrivateField(ITEM_FIELD_NAME) as? MenuItemImpl
            item?.itemId == itemId
        }
        ?: this
