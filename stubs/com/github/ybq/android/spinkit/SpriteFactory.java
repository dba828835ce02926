// Stand-in for SpinKit (not served here): only the members this app calls.
package com.github.ybq.android.spinkit;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class SpriteFactory {
    private SpriteFactory() {
    }

    /** Row styles get three pulsing dots in a row; the others twelve dots fading round a circle. */
    public static Sprite create(Style style) {
        // Unlike SpinKit, styles share two shapes here.
        switch (style) {
            case WAVE:
            case THREE_BOUNCE:
            case DOUBLE_BOUNCE:
            case PULSE:
                return new Sprite(3, false);
            default:
                return new Sprite(12, true);
        }
    }
}
