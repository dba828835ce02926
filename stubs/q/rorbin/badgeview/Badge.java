// Stand-in for BadgeView by qstumn (not served here): only the members this app calls.
package q.rorbin.badgeview;

import android.view.View;

/** A number badge bound to a target view. */
public interface Badge {
    Badge setBadgeNumber(int badgeNum);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge bindTarget(View view);
}
