/*
 * Maps serialized swap codes to constants that bundle an illustration, a title and a body text
 * resource id. The codes run opposite to declaration order, so "1" yields LAST_CHANCE while
 * TRY_SWAPPING, coded "3", has ordinal 0, and ordinal() must not be used as the code.
 */
package com.welneria.app.types;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.R;

public enum SwapType {
    @SerializedName("3")
    TRY_SWAPPING(R.drawable.try_swap_illu, R.string.try_swap_title, R.string.try_swap_text),
    @SerializedName("2")
    SWAP_TYPE(R.drawable.swap_oclock_illu, R.string.swap_oclock_title, R.string.swap_oclock_text),
    @SerializedName("1")
    LAST_CHANCE(R.drawable.last_chance, R.string.last_chance_title, R.string.last_chance_text);

    private final int imageId;
    private final int titleId;
    private final int textId;

    SwapType(int imageId, int titleId, int textId) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.textId = textId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getTextId() {
        return textId;
    }

    public int getTitleId() {
        return titleId;
    }
}
