package com.sellevo.signedblock.lauguage;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sellevo.signedblock.base.BaseApplication;

import java.util.Locale;

/**
 * The app language chosen in settings (a LanguageType value stored in CommSharedUtil), applied to
 * every context through attachBaseContext. "Follow system" leaves the context untouched.
 */
public class MultiLanguageUtil {
    private static final String SAVE_LANGUAGE = "save_language";
    private static volatile MultiLanguageUtil sInstance;
    private final Context mContext;

    private MultiLanguageUtil(Context context) {
        // The application context is kept, so this singleton holds no activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MultiLanguageUtil getInstance() {
        if (sInstance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (sInstance == null) {
                    sInstance = new MultiLanguageUtil(BaseApplication.getContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The language in effect: the stored choice, or for "follow system" the type matching the
     * system locale (English for any non-Chinese locale).
     */
    public int getLanguageType() {
        int type = CommSharedUtil.getInstance(mContext).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        if (type != LanguageType.LANGUAGE_FOLLOW_SYSTEM) {
            return type;
        }
        Locale locale = Resources.getSystem().getConfiguration().locale;
        // Every non-Chinese system language maps to English.
        if (!Locale.CHINESE.getLanguage().equals(locale.getLanguage())) {
            return LanguageType.LANGUAGE_EN;
        }
        String country = locale.getCountry();
        // TW, HK and MO give traditional Chinese; any other Chinese locale, including one with no
        // country (e.g. zh or zh-SG), gives simplified.
        return "TW".equals(country) || "HK".equals(country) || "MO".equals(country)
                ? LanguageType.LANGUAGE_CHINESE_TRADITIONAL : LanguageType.LANGUAGE_CHINESE_SIMPLIFIED;
    }

    /** Wraps a base context so its resources use the chosen language. */
    public static Context attachBaseContext(Context context) {
        // Static, and reads the setting through the given context, so it works inside
        // attachBaseContext without the singleton.
        int type = CommSharedUtil.getInstance(context).getInt(SAVE_LANGUAGE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
        Locale locale;
        switch (type) {
            case LanguageType.LANGUAGE_EN:
                locale = Locale.ENGLISH;
                break;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                locale = Locale.SIMPLIFIED_CHINESE;
                break;
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                locale = Locale.TRADITIONAL_CHINESE;
                break;
            // Follow system and unknown stored values leave the context unchanged.
            default:
                return context;
        }
        // The configuration is copied, so the original context's configuration is not modified; a
        // new context is returned.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
