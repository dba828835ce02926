/*
 * Hosts four tab fragments in one container, keeps the unread-message badge up to date and reacts
 * to EventBus events. selectTab creates each fragment on first use and tags it with its index, so
 * after the system restores the activity initView finds the fragments again by tag, and the saved
 * "tab" value reselects the same tab. The badge count comes from the server through
 * refreshUnreadMsgCount into setMsgCount, which also stores it and passes it to
 * BadgeIntentService. initEvent registers with EventBus and onDestroy unregisters. Because
 * onMessageEvent is sticky, an event posted before registration still arrives.
 */
package com.sellevo.signedblock.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.base.BaseActivity;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.bean.contract.ContractChannelBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.QueryMsgListBody;
import com.sellevo.signedblock.fragment.ContractFragment;
import com.sellevo.signedblock.fragment.HomeFragment;
import com.sellevo.signedblock.fragment.MessageFragment;
import com.sellevo.signedblock.fragment.MineFragment;
import com.sellevo.signedblock.lauguage.OnChangeLanguageEvent;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.service.BadgeIntentService;
import com.sellevo.signedblock.utils.CustomEncryptUtil;
import com.sellevo.signedblock.utils.YqlIntentUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bottom-tab shell: Home, Contracts, Messages and Mine. Shows the unread-message badge and routes
 * the events that ask to jump to a tab or to a notification's target.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fragment i is added with tag TAG_PREFIX + i, and initView looks it up by that same tag.
     */
    private static final String TAG_PREFIX = "main_tab_";
    /**
     * These indexes are positions in mTabIds and mFragments, so both arrays must stay in this
     * order.
     */
    public static final int TAB_HOME = 0, TAB_CONTRACT = 1, TAB_MESSAGE = 2, TAB_MINE = 3;

    private final int[] mTabIds = {R.id.main_tv_home, R.id.main_tv_contract, R.id.main_tv_message, R.id.main_tv_mine};
    /**
     * A slot stays null until its tab is first selected or is recovered by tag; selectTab fills
     * each slot at most once.
     */
    private final Fragment[] mFragments = new Fragment[4];
    private TextView mTvMsgCount;
    /**
     * -1 matches no tab, so the first selectTab call never returns early.
     */
    private int mCurrentTab = -1;
    private float mTouchRawX;
    private float mTouchRawY;

    /** Back to the main screen, closing the screens opened above it. */
    public static void open(Activity activity) {
        open(activity, null);
    }

    /** tag: where the login came from (another app), kept in the "otherAppIntoTag" extra. */
    public static void open(Activity activity, String tag) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("otherAppIntoTag", tag);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task is kept and receives
        // the intent, and the screens above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main_tabs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Each tab fragment draws its own title bar
        mBaseToolbar.setVisibility(View.GONE);
        mTvMsgCount = findViewById(R.id.main_tv_msg_count);
        // Fragments restored by the system are reused so none is added twice
        for (int i = 0; i < mFragments.length; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(TAG_PREFIX + i);
        }
        // A fresh start, or a bundle without "tab", opens Home.
        int tab = savedInstanceState == null ? TAB_HOME : savedInstanceState.getInt("tab", TAB_HOME);
        selectTab(tab);
    }

    @Override
    protected void initData() {
        // Shows the cached count at once; the server value replaces it when the request returns.
        setMsgCount(SPUtils.getInstance().getInt("messageCount", 0));
        refreshUnreadMsgCount();
    }

    @Override
    protected void initEvent() {
        for (int id : mTabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Registering delivers any pending sticky MsgEventBean to onMessageEvent straight away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Maps the clicked view id back to its tab index; an id not in mTabIds selects nothing.
        for (int i = 0; i < mTabIds.length; i++) {
            if (mTabIds[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    private Fragment createFragment(int tab) {
        switch (tab) {
            case TAB_CONTRACT:
                return ContractFragment.getInstance();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_MINE:
                return MineFragment.getInstance();
            // Covers TAB_HOME and any index outside the four tabs.
            default:
                return new HomeFragment();
        }
    }

    public void selectTab(int tab) {
        // Reselecting the current tab does nothing, so no empty transaction is committed.
        if (tab == mCurrentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Every existing fragment is hidden, the target included; the target is then shown or
        // added, so only one is visible.
        for (Fragment f : mFragments) {
            if (f != null) {
                ft.hide(f);
            }
        }
        if (mFragments[tab] == null) {
            mFragments[tab] = createFragment(tab);
            ft.add(R.id.main_fl_content, mFragments[tab], TAG_PREFIX + tab);
        } else {
            ft.show(mFragments[tab]);
        }
        // Allowing state loss lets a tab change that an event triggers after onSaveInstanceState
        // go through instead of throwing.
        ft.commitAllowingStateLoss();
        // Only the chosen tab is marked selected and given the theme colour; the other tabs get
        // the grey colour.
        for (int i = 0; i < mTabIds.length; i++) {
            TextView tv = findViewById(mTabIds[i]);
            tv.setSelected(i == tab);
            tv.setTextColor(getColor(i == tab ? R.color.theme_color : R.color.c_999999));
        }
        mCurrentTab = tab;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", mCurrentTab);
    }

    /** Unread count on the Messages tab, in the "messageCount" preference and on the launcher icon. */
    public void setMsgCount(int count) {
        // setMsgCount can be called before initView has found the badge view; in that case it does
        // nothing and stores nothing.
        if (mTvMsgCount == null) {
            return;
        }
        mTvMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // For example, 5 shows "5" and 150 shows "99+"; 0 hides the badge but is still stored and
        // still sent to the service.
        mTvMsgCount.setText(count > 99 ? "99+" : String.valueOf(count));
        SPUtils.getInstance().put("messageCount", count);
        startService(new Intent(this, BadgeIntentService.class).putExtra("badgeCount", count));
    }

    /** Asks the server for the unread count (it comes with any page of the message list). */
    public void refreshUnreadMsgCount() {
        // The request body is encrypted on a worker thread; the request itself is started back on
        // the UI thread.
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new QueryMsgListBody("1.0", 2, 1, 1));
            ThreadUtils.runOnUiThread(() -> {
                // The activity may have been destroyed while the body was being built; then no
                // request is sent.
                if (isDestroyed()) {
                    return;
                }
                RxManager.getMethod().queryMsgList(body)
                        .compose(RxUtil.schedulers(this))
                        .subscribe(new RxCallback<MessageListBean>(this) {
                            @Override
                            public void onSuccess(MessageListBean bean, String msg) {
                                // Only messageCount is used from the response; a null bean resets
                                // the badge to 0.
                                setMsgCount(bean == null ? 0 : bean.messageCount);
                            }
                        });
            });
        });
    }

    /**
     * Type 2: a push message arrived; 3: a notification was opened (its target is opened);
     * 11/12: jump to the contract list, which the contract fragments then narrow down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MsgEventBean event) {
        switch (event.type) {
            case 2:
                refreshUnreadMsgCount();
                break;
            case 3:
                // Only type 3 is removed from the sticky store, so it is not delivered again when
                // the activity registers next, for example after recreate.
                EventBus.getDefault().removeStickyEvent(event);
                if (event.obj instanceof MessageBean && ((MessageBean) event.obj).getType() != -1) {
                    // Messages of type -1 are not opened. When the opened target returns a result,
                    // the unread count is refreshed.
                    YqlIntentUtils.intentStartMsg(this, (MessageBean) event.obj, 1, result -> refreshUnreadMsgCount());
                }
                break;
            case 11:
            case 12:
                if (event.obj instanceof ContractChannelBean) {
                    // The tab switches only when the payload is a ContractChannelBean.
                    selectTab(TAB_CONTRACT);
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageEvent(OnChangeLanguageEvent event) {
        // The saved tab index carries over through onSaveInstanceState, so the same tab is shown
        // again in the new language.
        recreate();
    }

    /** Records where each touch starts, for the long-press popups of the list fragments. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN updates the point, so during a long press the getters still return
        // where the finger first went down.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mTouchRawX = ev.getRawX();
            mTouchRawY = ev.getRawY();
        }
        // Recording the point never consumes the event.
        return super.dispatchTouchEvent(ev);
    }

    public float getTouchRawX() {
        return mTouchRawX;
    }

    public float getTouchRawY() {
        return mTouchRawY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
