/*
 * Receives JPush callbacks and lets NotifyMsgManager intercept notification opens and arrivals
 * before the JPush defaults run. A claimed arrival is also removed from the notification shade,
 * and a claimed open skips the default handling. On registration, a non-empty registration ID is
 * posted as a sticky EventBus event of type 1, so subscribers that register later still receive
 * it. Tag, alias and mobile number results go straight to the base class.
 */
package com.sellevo.signedblock.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sellevo.signedblock.bean.event.MsgEventBean;
import com.sellevo.signedblock.manager.NotifyMsgManager;
import com.sellevo.signedblock.utils.Logger;

import org.greenrobot.eventbus.EventBus;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
    private String TAG = "MyJPushMessageReceiver";

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        // Handled through a static call; a true result skips the default open handling.
        if (NotifyMsgManager.onNotifyMessageOpened(context,message)){
            return;
        }
        super.onNotifyMessageOpened(context, message);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Logger.d(TAG,"有消息抵达："+message.toString());
        // Handled through a new manager instance; a true result clears the shown notification by
        // its id and skips the base handling.
        if (new NotifyMsgManager().onNotifyMessageArrived(context,message)){
            Logger.d(TAG,"取消掉此事件:"+message.notificationId);
            JPushInterface.clearNotificationById(context,message.notificationId);
            return;
        }
        super.onNotifyMessageArrived(context, message);
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.d(TAG,"自定义消息抵达："+customMessage.message);
        super.onMessage(context, customMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
        // A null or empty registration ID posts nothing.
        if (TextUtils.isEmpty(s))
            return;
        MsgEventBean msgEventBean=new MsgEventBean();
        msgEventBean.type=1;
        msgEventBean.obj=s;
        // postSticky keeps the last event, so subscribers that register after this point still
        // receive the ID.
        EventBus.getDefault().postSticky(msgEventBean);
    }
}
