/*
 * Handles JPush notification callbacks, and both entry points parse a MessageBean from the JSON
 * stored under extra_key in the notification extras. On arrival, a message addressed to the
 * current user is posted on EventBus as type 2. Then, for selected message types, a sound plays
 * and a stored unread count is raised and shown as the launcher badge. On open, the message, or a
 * placeholder of type -1, is posted as type 3, and as a sticky event unless its type is 0.
 */
package com.sellevo.signedblock.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.sellevo.signedblock.base.BaseApplication;
import com.sellevo.signedblock.bean.common.MessageBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.Logger;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 通知消息管理类
 */
public class NotifyMsgManager {
    private static String TAG = "NotifyMsgManager";

    /**
     * 接收到一条新的推送消息
     * @param context
     * @param message
     * @return
     */
    public boolean onNotifyMessageArrived(Context context, NotificationMessage message) {
        MessageBean messageBean = analysisMessageBean(message);
        if (messageBean == null) {
            return false;
        }

        UserBean user = UserManager.getInstance().getUser();
        // The event goes out only for a logged-in user whose id equals byUserId; the sound and
        // badge steps below run whether or not it matches.
        if (user != null && !TextUtils.isEmpty(user.getUserId()) && user.getUserId().equals(messageBean.byUserId)) {
            //消息属于当前用户，发送事件
            MsgEventBean msgEventBean = new MsgEventBean();
            Log.d(TAG, "符合条件"+messageBean.getType());
            msgEventBean.type = 2;
            msgEventBean.obj = messageBean;
            EventBus.getDefault().post(msgEventBean);

        }else {
            if (BaseApplication.DEBUG){
                String currentId = user == null ? "" : user.getUserId();
                Log.d(TAG, "不符合条件，当前userId:" + currentId+"---byUserId:"+messageBean.byUserId);
            }
        }

        //不是指定的内容，不进行播报提示
        switch (messageBean.getType()) {
            // Type 1 sounds only when its message type is 40, and the types listed next sound as
            // well. The types in the later group skip it and return false; any unlisted type also
            // skips it but returns true.
            case 1:
                if (messageBean.getMessageType() != 40) {
                    return false;
                }
                break;
            case 2:
            case 11:
            case 12:
            case 29:
            case 30:
            case 35:
            case 36:
            case 37:
            case 38:
            case 39:
            case 41:
            case 43:
            case 44:
            case 45:
            case 46:
                break;
            case 3:
            case 4:
            case 5:
            case 9:
            case 10:
            case 13:
            case 14:
            case 28:
            case 31:
            case 32:
            case 33:
            case 34:
            case 42:
                return false;
            default:
                return true;
        }
        BaseApplication.getApplication().getSoundHelper().playMusic();
        Logger.d(TAG,"playMusic=======");

        // messageCount in the default SPUtils store grows by one for each message that sounds, and
        // nothing here resets it. For example, a stored 3 becomes 4 and the badge shows 4.
        int count = SPUtils.getInstance().getInt("messageCount",0) + 1;
        SPUtils.getInstance().put("messageCount",count);
        //桌面图标角标
        ShortcutBadger.applyCount(context,count);
        Logger.d(TAG,"messageCount======="+count );
        return false;
    }

    /**
     * 通知消息被点击
     * @param context
     * @param message
     * @return
     */
    public static boolean onNotifyMessageOpened(Context context, NotificationMessage message) {
        MessageBean messageBean = analysisMessageBean(message);
        if (messageBean == null) {
            // A notification that cannot be parsed still produces an event, as an empty bean of
            // type -1, so subscribers hear of every tap.
            messageBean = new MessageBean();
            messageBean.setType(-1);
        }

        MsgEventBean msgEventBean = new MsgEventBean();
        msgEventBean.type = 3;
        msgEventBean.obj = messageBean;
        //类型为0时发送普通事件，否则发送粘性事件
        if (messageBean.getType() == 0) {
            // Type 0 goes out as a normal event that reaches only subscribers registered now;
            // other types are kept as sticky events, so subscribers that register later still
            // receive the latest one.
            EventBus.getDefault().post(msgEventBean);
        } else {
            EventBus.getDefault().postSticky(msgEventBean);
        }
        return true;
    }

    /**
     * 分析JPush消息返回，从extra_key中解析Json数据为消息对象。
     *
     * @param message
     * @return
     */
    private static MessageBean analysisMessageBean(NotificationMessage message) {
        if (message == null) {
            return null;
        }

        if (BaseApplication.DEBUG) {
            Log.d(TAG, "接收到消息:" + message.toString());
        }
        // Missing or empty extras give null; a JSON error, a missing extra_key or a failed parse
        // is caught and also gives null.
        if (TextUtils.isEmpty(message.notificationExtras)) {
            return null;
        }

        try {
            JSONObject json = new JSONObject(message.notificationExtras);
            String messageStr = json.getString("extra_key");
            MessageBean messageBean = new Gson().fromJson(messageStr, MessageBean.class);
            Logger.d(TAG,"content"+ messageBean.content);
            Logger.d(TAG,"title"+ messageBean.title);
            Logger.d(TAG,"activityId"+ messageBean.activityId);
            return messageBean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
