// Stand-in for the SenseTime OCR SDK (private, not served): lets the app's code run; no recognition.
package com.sensetime.senseid.sdk.ocr;

import android.content.Context;

import com.sensetime.senseid.sdk.ocr.common.network.AbstractHttpUtils;
import com.sensetime.senseid.sdk.ocr.common.network.HttpResult;
import com.sensetime.senseid.sdk.ocr.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

/**
 * Base of the OCR libraries. The app's subclasses were written against two SDK builds with
 * different member names (mStopped/stopped, reportError/notifyError, release/reset,
 * finishNetwork/endOnlineCheck), so both sets exist here and are kept in step.
 */
public abstract class AbstractOcrLibrary {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_ONLINE = 2;

    public boolean mStopped;
    public boolean stopped;
    public boolean mScanning = true;
    public boolean scanning = true;
    public String mApiKey;
    public String mApiSecret;
    public long mTimeoutMillis;
    public long timeout;

    protected int mState = STATE_SCANNING;
    protected int mMode;
    protected String[] mPageKeys = new String[0];

    public abstract int getCode();

    public abstract void handleTimeout(Context context, long timeoutConf, Result result, ImageResult front, ImageResult back);

    public abstract void startCheck(Context context, long duration, Result result, ImageResult front, ImageResult back);

    public abstract String[] getPageNames();

    public abstract int getPageCount();

    public abstract AbstractHttpUtils getHttpUtils();

    public abstract String getLibraryVersion();

    public abstract void onNetworkFinished(HttpResult result, AbstractContentType contentType);

    /** Keys of the fields to recognise, e.g. "page_a/name"; empty means all. */
    public void setPageKeys(String[] keys) {
        mPageKeys = keys == null ? new String[0] : keys;
    }

    public void reportError(ResultCode resultCode) {
        notifyError(resultCode);
    }

    /** Default: an error ends the library. */
    public void notifyError(ResultCode resultCode) {
        reset();
    }

    public void notifyNetworkBegin() {
        setState(STATE_ONLINE);
    }

    public void setState(int state) {
        mState = state;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    /** Stops scanning for good. */
    public void reset() {
        mStopped = stopped = true;
        mScanning = scanning = false;
        mState = STATE_IDLE;
    }

    public void release() {
        reset();
    }

    /** The online check is over; no further frames are scanned. */
    public void endOnlineCheck() {
        mScanning = scanning = false;
        mState = STATE_IDLE;
    }

    public void finishNetwork() {
        endOnlineCheck();
    }
}
