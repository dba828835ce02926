// Stand-in for BadgeView by AlexLiuSheng (not served here): only the members this app calls.
package com.allenliu.badgeview;

import android.content.Context;

public class BadgeFactory {
    private BadgeFactory() {
    }

    public static BadgeView create(Context context) {
        return new BadgeView(context);
    }
}
