// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push.transmission;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.model.UnvarnishedMessage;

/** Hands pass-through messages to the app's listener on the main thread. */
public final class TransmissionManager {
    public interface Listener {
        void onTransmissionMessage(Context context, UnvarnishedMessage message);
    }

    final Context context;
    final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TransmissionManager(Context context, Listener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void deliver(UnvarnishedMessage message) {
        handler.post(new TransmissionTask(this, message));
    }
}
