// Stand-in for the smart-seal SDK com.shjysoft.zgj (private, not served): lets the app's code run; reaches no device.
package com.shjysoft.zgj;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seal device commands. Each call returns the device's JSON reply, {"status":"1",...} on success.
 * This build has no device link, so every call answers status "0" with the reason.
 */
public final class TTCBLEManage {
    private static final TTCBLEManage INSTANCE = new TTCBLEManage();

    private Context context;
    private InstructionListen listen;

    /** Replies the device sends on its own. */
    public interface InstructionListen {
        void bluetoothDisconnect(String result);

        void bracketCallBack(String result);

        void instructionCallBack(String result);
    }

    public static TTCBLEManage getInstance() {
        return INSTANCE;
    }

    public TTCBLEManage withContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public TTCBLEManage create() {
        return this;
    }

    public void setInstructionListen(InstructionListen listen) {
        this.listen = listen;
    }

    /** Drops the context and listener. */
    public void onDestroy() {
        listen = null;
        context = null;
    }

    private String fail(String command) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("status", "0");
            reply.put("command", command);
            reply.put("msg", context == null ? "not created" : "no seal device link in this build");
        } catch (JSONException ignored) {
        }
        return reply.toString();
    }

    public String connectDevice(String mac, String key) {
        return fail("connectDevice");
    }

    public String disConnectDevice() {
        return fail("disConnectDevice");
    }

    public String readDevicePower() {
        return fail("readDevicePower");
    }

    public String readDeviceHardwareVersion() {
        return fail("readDeviceHardwareVersion");
    }

    public String readDeviceSoftwareVersion() {
        return fail("readDeviceSoftwareVersion");
    }

    public String commonStamp() {
        return fail("commonStamp");
    }

    public String stampWithshockDetection() {
        return fail("stampWithshockDetection");
    }

    public String stampWithTime(int millis) {
        return fail("stampWithTime");
    }

    public String openLid() {
        return fail("openLid");
    }

    public String openBracket() {
        return fail("openBracket");
    }

    public String outStretchSeal() {
        return fail("outStretchSeal");
    }

    public String openShockDetect() {
        return fail("openShockDetect");
    }

    public String closeShockDetect() {
        return fail("closeShockDetect");
    }

    public String rebootDevice() {
        return fail("rebootDevice");
    }

    public String shutDownDevice() {
        return fail("shutDownDevice");
    }

    public String showQrCodeWithString(int code) {
        return fail("showQrCodeWithString");
    }

    public String updateSealName(String name) {
        return fail("updateSealName");
    }
}
