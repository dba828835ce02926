package com.sellevo.signedblock.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.blankj.utilcode.util.Utils;
import com.sellevo.signedblock.lauguage.MultiLanguageUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.task.InitTask;
import com.umeng.commonsdk.UMConfigure;

/**
 * The app's Application: holds the process-wide context and does the start-up work every screen
 * relies on (user store, utils, language, analytics pre-init).
 */
public class BaseApplication extends Application {

    /**
     * Follows the debuggable flag of the installed package, so release builds log nothing.
     */
    public static boolean DEBUG = false;
    private static BaseApplication sInstance;
    private SoundHelper mSoundHelper;

    @Override
    protected void attachBaseContext(Context base) {
        // The wrapped context gives the application the saved language before onCreate runs.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getContext() works for every step below.
        sInstance = this;
        // Until this line runs, DEBUG keeps its default of false.
        DEBUG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        Utils.init(this);
        // UserManager.getInstance() is null until this runs.
        UserManager.init(this);
        MultiLanguageUtil.getInstance();
        // Analytics only pre-initialises here; full init waits for the privacy consent.
        UMConfigure.setLogEnabled(DEBUG);
        UMConfigure.preInit(this, null, null);
        // Runs off the main thread, after the synchronous set-up above.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(new InitTask());
    }

    public static Context getContext() {
        return sInstance;
    }

    public static BaseApplication getApplication() {
        return sInstance;
    }

    /**
     * Created on first use and then reused, so the same ringtone instance serves every message.
     */
    public SoundHelper getSoundHelper() {
        if (mSoundHelper == null) {
            mSoundHelper = new SoundHelper(this);
        }
        return mSoundHelper;
    }

    /**
     * Plays the system notification sound for incoming messages.
     */
    public static class SoundHelper {
        private final Context mContext;
        private Ringtone mRingtone;

        SoundHelper(Context context) {
            mContext = context;
        }

        public void playMusic() {
            if (mRingtone == null) {
                // getRingtone can return null (for example when there is no default notification
                // sound). Then nothing is played and the lookup is tried again next time.
                mRingtone = RingtoneManager.getRingtone(mContext, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            // A sound that is still playing is not restarted when messages arrive in a burst.
            if (mRingtone != null && !mRingtone.isPlaying()) {
                mRingtone.play();
            }
        }
    }
}
