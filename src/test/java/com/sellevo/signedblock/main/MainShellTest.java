/*
 * Checks MainActivity's own behaviour after login: tab switching and the unread badge on the
 * messages tab, the home counter that jumps to the contract list, and disposal of requests when
 * the activity is destroyed. push builds the broadcast the push library would deliver. badge
 * drains the started-service queue and runs the last badge service by hand, so its notification
 * can be inspected. Both tests that change the unread count first switch SERVER's answer for the
 * message list, then trigger a refresh and wait for the shown count.
 */
package com.sellevo.signedblock.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.activity.MsgDetailActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.fragment.ContractFragment;
import com.sellevo.signedblock.fragment.MessageFragment;
import com.sellevo.signedblock.service.BadgeIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.JPushMessageReceiver;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/** The tab shell, pushes reaching it, the icon badge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w411dp-h891dp")
public class MainShellTest extends MainScreens {

    @Test
    public void tabsShowUnreadCountAndCounterTapOpensTheContractList() throws Exception {
        MainActivity main = logIn();
        // The seeded message list reports five unread messages.
        await("the unread count", () -> "5".equals(text(main, R.id.main_tv_msg_count)));
        click(main, R.id.main_tv_message);
        assertTrue(visible(main) instanceof MessageFragment);
        click(main, R.id.main_tv_home);
        // The home counters arrive after the tab switch, so the wait comes before the counter is
        // tapped.
        await("the counters", () -> "3".equals(text(main, R.id.tv_wait_self_sign)));
        click(main, R.id.home_fg_ll_wait_me_sign);
        assertTrue(main.findViewById(R.id.main_tv_contract).isSelected());
        assertTrue(visible(main) instanceof ContractFragment);
        listWith(decor(main), "Lease agreement");
    }

    @Test
    public void requestOfTheShellEndsWhenTheShellCloses() throws Exception {
        submitLogin();
        // Builds a fresh controller on the intent that login used to start MainActivity, and runs
        // it through create, start and resume.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        AtomicBoolean ended = new AtomicBoolean();
        // An Observable that never completes only ends by disposal, so the flag shows that
        // destroying the activity disposed its subscriptions.
        shell.get().addSubscription(Observable.never().doOnDispose(() -> ended.set(true)), new TestObserver<>());
        shell.pause().stop().destroy();
        await("the request ended", ended::get);
    }

    /** A push as the SDK's broadcast delivers it to the app's receiver. */
    private static void push(String kind, String messageJson) {
        Context app = RuntimeEnvironment.getApplication();
        // The message JSON travels quoted inside the extra's JSON under extra_key, and the
        // category must be the app's package for the receiver to match.
        Intent push = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).addCategory(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"extra_key\": " + org.json.JSONObject.quote(messageJson) + "}");
        app.sendBroadcast(push);
        // The receiver's work is posted to the main looper, so idling lets it reach MainActivity.
        idle();
    }

    @Test
    public void pushesReachMainActivity() throws Exception {
        MainActivity main = logIn();
        await("the unread count", () -> "5".equals(text(main, R.id.main_tv_msg_count)));
        // The answer is changed before the push, because the received-notification push makes
        // MainActivity fetch the count again.
        SERVER.answer(MESSAGES, "{\"messageCount\": 6}");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"byUserId\": \"10001\", \"type\": 2, \"contractId\": \"C0002\"}");
        await("the new unread count", () -> "6".equals(text(main, R.id.main_tv_msg_count)));
        // An opened notification of type 3 starts MsgDetailActivity with the parsed MessageBean
        // and then marks the message read through setMessage.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"byUserId\": \"10001\", \"type\": 3, \"id\": \"M9\", \"title\": \"Maintenance\"}");
        MessageBean opened = started(MsgDetailActivity.class).getParcelableExtra("MessageBean");
        assertEquals("Maintenance", opened.title);
        awaitCall("api/certificate/setMessage");
    }

    @Test
    public void badgeFollowsTheUnreadCount() throws Exception {
        MainActivity main = logIn();
        await("the unread count", () -> "5".equals(text(main, R.id.main_tv_msg_count)));
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Five unread messages give exactly one notification whose text carries the count.
        badge(5);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        assertEquals("您有5条未读消息", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText());
        SERVER.answer(MESSAGES, "{\"messageCount\": 0}");
        main.refreshUnreadMsgCount();
        await("no unread count", () -> main.findViewById(R.id.main_tv_msg_count).getVisibility() == View.GONE);
        // A count of 0 must remove the notification, not post one showing zero.
        badge(0);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    /** Runs the badge service as started last, which asks for this count. */
    private static void badge(int count) throws InterruptedException {
        Intent[] last = new Intent[1];
        await("the badge service for " + count, () -> {
            // Keeps the last started service, since each count change can start one and only the
            // latest one reflects the current count.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) last[0] = i;
            // The default of -1 means an intent without badgeCount never matches, because counts
            // here are zero or more.
            return last[0] != null && last[0].getIntExtra("badgeCount", -1) == count;
        });
        assertEquals(BadgeIntentService.class.getName(), last[0].getComponent().getClassName());
        // Runs the service's handler synchronously on that intent, instead of waiting for a worker
        // thread.
        Robolectric.buildIntentService(BadgeIntentService.class, last[0]).create().handleIntent();
    }
}
