// Stand-in for the SenseTime motion liveness SDK screen (private, not served): lets the app's code run; no detection.
package com.sensetime.liveness.motion;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

/**
 * Started with "extra_difficulty", "extra_voice", "extra_sequences" and "identifyCode". With no
 * liveness engine it returns at once, cancelled and without data, so callers see no result.
 */
public class MotionLivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("MotionLiveness", "liveness detection is not available in this build");
        setResult(RESULT_CANCELED);
        finish();
    }
}
