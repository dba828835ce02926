/*
 * Turns an unread-message count sent in an intent into one status-bar notification plus a launcher
 * badge. Intents are handled one at a time on the IntentService worker thread. Each one uses the
 * NotificationManager fetched in onCreate. Every intent first cancels all of the app's
 * notifications, so at most one notification posted here stays visible.
 */
package com.sellevo.signedblock.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import com.sellevo.signedblock.R;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * 功能描述：根据未读消息数量发送通知并显示桌面角标的service
 */
public class BadgeIntentService extends IntentService {
    private static final String NOTIFICATION_CHANNEL = "com.xhkj.signedblock";
    private NotificationManager mNotificationManager;
    /**
     * Incremented before each post, so the first notification uses id 1. It lives only as long as
     * this instance, and an IntentService stops itself once its queue is empty, so a later
     * instance counts from 1 again.
     */
    private int notificationId = 0;

    public BadgeIntentService() {
        super("BadgeIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which clears the notifications below and posts nothing.
        int burgeCount = intent.getIntExtra("badgeCount", 0);
        // 接收到新消息直接取消所有通知
        mNotificationManager.cancelAll();
        // 处理数量为0
        if (burgeCount == 0) return;
        notificationId++;
        Notification.Builder builder = new Notification.Builder(getApplicationContext())
                .setContentTitle("您有一条新的消息")
                .setContentText("您有" + burgeCount + "条未读消息")
                .setSmallIcon(R.mipmap.logo);
        // Creating a channel that already exists with the same values does nothing, so repeating
        // it for every intent leaves the channel as it is.
        if (Build.VERSION.SDK_INT >= 26) {
            // 必须需要 NotificationChannel
            setupNotificationChannel();
            builder.setChannelId(NOTIFICATION_CHANNEL);
        }
        Notification notification = builder.build();


        // 桌面显示logo和数量
        ShortcutBadger.applyNotification(getApplicationContext(), notification, burgeCount);

        // ShortcutBadger.applyNotification works on the Notification object built above, so it has
        // to run before this post.
        mNotificationManager.notify(notificationId, notification);


    }

    // 8.0系统及以上的通知需要通知渠道
    private void setupNotificationChannel() {
        NotificationChannel channelId;
        channelId = new NotificationChannel(NOTIFICATION_CHANNEL, "人民签章", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channelId);
    }


}
