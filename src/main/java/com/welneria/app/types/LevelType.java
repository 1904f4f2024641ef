/*
 * Maps numeric rank levels in JSON, "0" through "5", to constants that each bundle Android
 * resource ids: an icon, a color, a display string, and a normal and a wider progression
 * background. Gson matches the serialized string, so a JSON value "3" yields PREMIERE.
 */
package com.welneria.app.types;

import com.google.gson.annotations.SerializedName;
import com.welneria.app.R;

public enum LevelType {
    /**
     * Constants are declared in the order of their codes, so each constant's ordinal() equals its
     * serialized number, for example ELITE has ordinal 4 and code "4".
     */
    @SerializedName("0")
    NOT_RANKED(R.drawable.not_ranked,
            R.color.not_ranked,
            R.string.rank_not_ranked,
            R.drawable.progression_not_ranked,
            R.drawable.progression_not_ranked_wider),
    @SerializedName("1")
    POPULAR(R.drawable.popular,
            R.color.popular,
            R.string.rank_popular,
            R.drawable.progression_popular,
            R.drawable.progression_popular_wider),
    @SerializedName("2")
    SKILLED(R.drawable.skilled,
            R.color.skilled,
            R.string.rank_skilled,
            R.drawable.progression_skilled,
            R.drawable.progression_skilled_wider),
    @SerializedName("3")
    PREMIERE(R.drawable.premier,
            R.color.premier,
            R.string.rank_premier,
            R.drawable.progression_premier,
            R.drawable.progression_premier_wider),
    @SerializedName("4")
    ELITE(R.drawable.elite,
            R.color.elite,
            R.string.rank_elite,
            R.drawable.progression_elite,
            R.drawable.progression_elite_wider),
    @SerializedName("5")
    ALLSTAR(R.drawable.all_star,
            R.color.all_star,
            R.string.rank_all_star,
            R.drawable.progression_all_star,
            R.drawable.progression_allstar_wider);
    /**
     * Each of these fields stores a resource id, not the resolved value, so callers must look it
     * up through Android Resources before use.
     */
    private final int image;
    private final int color;
    /**
     * getName returns this string resource id, which differs from the enum's built-in name(),
     * which returns the constant's identifier such as "ELITE".
     */
    private final int name;
    private final int background;
    private final int widerBackground;

    LevelType(int image, int color, int name, int background, int widerBackground) {
        this.image = image;
        this.color = color;
        this.name = name;
        this.background = background;
        this.widerBackground = widerBackground;
    }

    public int getBackground() {
        return background;
    }

    public int getColor() {
        return color;
    }

    public int getImage() {
        return image;
    }

    public int getName() {
        return name;
    }

    public int getWiderBackground() {
        return widerBackground;
    }
}
