// Stand-in for the Umeng analytics SDK's MobclickAgent (the served build fails bytecode verification on the JVM): page events go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
