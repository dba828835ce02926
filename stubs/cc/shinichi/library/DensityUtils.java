// Stand-in for the image previewer library cc.shinichi.library (BigImageViewPager, not served): really shows the images.
package cc.shinichi.library;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
