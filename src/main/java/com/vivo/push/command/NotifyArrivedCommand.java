/*
 * Command with type code 4 that carries one arrived notification as JSON inside CommandParams.
 * writeParams serializes the notification item under the key "notification_v1", readParams parses
 * it back and stamps it with the command's message id, and getNotificationJson returns the cached
 * JSON or builds it from the item.
 */
package com.vivo.push.command;

import android.text.TextUtils;

import com.vivo.push.CommandParams;
import com.vivo.push.model.InsideNotificationItem;
import com.vivo.push.util.NotificationJsonUtil;

/**
 * 通知到达的指令
 */
public final class NotifyArrivedCommand extends Command {
    protected InsideNotificationItem notificationItem;
    private String notificationJson;

    public NotifyArrivedCommand() {
        super(4);
    }

    public final InsideNotificationItem getNotificationItem() {
        return this.notificationItem;
    }

    @Override
    protected final void writeParams(CommandParams commandParams) {
        super.writeParams(commandParams);
        // The JSON is cached so getNotificationJson can return it without serializing again.
        this.notificationJson = NotificationJsonUtil.toJson(this.notificationItem);
        commandParams.putString("notification_v1", this.notificationJson);
    }

    @Override
    protected final void readParams(CommandParams commandParams) {
        super.readParams(commandParams);
        this.notificationJson = commandParams.getString("notification_v1");
        // Empty or missing JSON leaves notificationItem as it was, and a parse that yields null
        // skips the message id copy.
        if (!TextUtils.isEmpty(this.notificationJson)) {
            this.notificationItem = NotificationJsonUtil.fromJson(this.notificationJson);
            InsideNotificationItem insideNotificationItem = this.notificationItem;
            if (insideNotificationItem != null) {
                insideNotificationItem.setMsgId(getMsgId());
            }
        }
    }

    public final String getNotificationJson() {
        if (!TextUtils.isEmpty(this.notificationJson)) {
            return this.notificationJson;
        }
        InsideNotificationItem insideNotificationItem = this.notificationItem;
        return insideNotificationItem == null ? null : NotificationJsonUtil.toJson(insideNotificationItem);
    }

    @Override
    public final String toString() {
        return "OnNotifyArrivedCommand";
    }
}
