package com.sellevo.signedblock.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.approval.ApprovalWebViewActivity;

/**
 * The app's web pages (help, agreements, privacy policy, video courses, activity rules). The web
 * screen itself (WebViewPresenter links, downloads, file inputs, back through history) is
 * ApprovalWebViewActivity's; this one only names the page. Extras "url", "title".
 */
public class WebViewActivity extends ApprovalWebViewActivity {
    /** Page address resource → title resource. */
    private static final int[][] TITLES = {{R.string.help_url, R.string.about_us_help},
            {R.string.user_agreement_url, R.string.about_us_user_agreement},
            {R.string.privacy_policy_url, R.string.about_us_privacy_policy},
            {R.string.auth_agreement_url, R.string.web_auth_agreement},
            {R.string.preVideoinstall, R.string.web_video_course},
            {R.string.activitys_rules, R.string.web_activity_rules}};

    public static void open(Context context, String url) {
        // The address serves both as the key for the title lookup and as the page to load.
        start(context, url, url);
    }

    /** number: the activity whose rules are shown, passed to the page as a query parameter. */
    public static void open(Context context, String url, int number) {
        // Adds number as a query parameter, using "&" when the address already has a query:
        // "r?x=1" with 7 gives "r?x=1&number=7".
        start(context, url, url + (url.contains("?") ? "&" : "?") + "number=" + number);
    }

    private static void start(Context context, String url, String pageUrl) {
        String title = null;
        for (int[] pair : TITLES) {
            // The lookup compares the address before number is added, so the rules page still
            // finds its title. An address not in TITLES leaves the title null. If several pairs
            // match, the last one wins.
            if (context.getString(pair[0]).equals(url)) {
                title = context.getString(pair[1]);
            }
        }
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", pageUrl).putExtra("title", title);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
