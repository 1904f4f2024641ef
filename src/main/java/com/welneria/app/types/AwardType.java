package com.welneria.app.types;

import java.util.Locale;

/**
 * The place a winner was awarded in a challenge; its badge names the asset "achievements/&lt;badge&gt;.png".
 */
public enum AwardType {
    FIRST,
    SECOND,
    THIRD;

    public String getBadge() {
        return name().toLowerCase(Locale.ROOT);
    }
}
