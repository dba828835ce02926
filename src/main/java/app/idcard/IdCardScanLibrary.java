package app.idcard;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.OnIdCardScanListener;

/**
 * ID card library that reports to an {@link OnIdCardScanListener}; {@link IdCardOcrLibrary}
 * reads {@code listener} and {@code mStopped} through it. Errors end the scan and drop the
 * listener.
 */
public abstract class IdCardScanLibrary extends IdCardOcrLibrary {

    public OnIdCardScanListener listener;

    @Override
    public void reportError(ResultCode resultCode) {
        if (listener != null) {
            listener.onError(null, resultCode);
        }
        // Runs even without a listener, so every error ends the scan.
        release();
    }

    @Override
    public void notifyNetworkBegin() {
        // Base bookkeeping first, then the caller is told the online check started.
        super.notifyNetworkBegin();
        if (listener != null) {
            listener.onOnlineCheckBegin();
        }
    }

    @Override
    public void release() {
        super.release();
        // Once released, reportError and notifyNetworkBegin reach no listener.
        listener = null;
    }
}
