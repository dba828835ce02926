// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push.command;

import com.vivo.push.CommandParams;

/** A push command identified by its type; subclasses add their own parameters. */
public abstract class Command {
    private final int type;
    private long msgId;

    protected Command(int type) {
        this.type = type;
    }

    public final long getMsgId() {
        return msgId;
    }

    protected void writeParams(CommandParams params) {
        params.putString("command", String.valueOf(type));
        params.putString("msg_id", String.valueOf(msgId));
    }

    protected void readParams(CommandParams params) {
        String id = params.getString("msg_id");
        try {
            msgId = id == null ? 0L : Long.parseLong(id);
        } catch (NumberFormatException e) {
            msgId = 0L;
        }
    }
}
