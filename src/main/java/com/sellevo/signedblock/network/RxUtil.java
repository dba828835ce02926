package com.sellevo.signedblock.network;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import cn.nekocode.rxlifecycle.LifecyclePublisher;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Transformers for requests: work on the io scheduler, results on the main thread, and the
 * stream stopped (completed, upstream disposed) when the owning activity is destroyed.
 */
public class RxUtil {

    /** io -> main thread, tied to the activity's life. */
    public static <T> ObservableTransformer<T, T> schedulers(Activity activity) {
        // The request runs on io, and everything after observeOn, including the lifecycle cut,
        // runs on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifeCycle(activity));
    }

    /** io -> main thread, tied to the publisher's life (stopped at its ON_DESTROY). */
    public static <T> ObservableTransformer<T, T> schedulers(LifecyclePublisher publisher) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(publisher.<T>bindUntilDestroy());
    }

    /**
     * Ends the stream once the activity is destroyed (at once if it already is). Without an
     * activity the stream is left unbound.
     */
    public static <T> ObservableTransformer<T, T> lifeCycle(Activity activity) {
        // A null activity returns upstream unchanged, so that stream is never stopped by any
        // lifecycle.
        return upstream -> activity == null ? upstream : upstream.takeUntil(destroyed(activity));
    }

    private static Observable<Activity> destroyed(Activity activity) {
        return Observable.create(emitter -> {
            // Emitting at once makes takeUntil complete right away. No callbacks are registered in
            // that case.
            if (activity.isDestroyed()) {
                emitter.onNext(activity);
                return;
            }
            Application application = activity.getApplication();
            Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityDestroyed(Activity destroyed) {
                    // The callbacks fire for every activity of the app; only this activity's
                    // destruction ends the stream.
                    if (destroyed == activity) {
                        emitter.onNext(destroyed);
                    }
                }

                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }
            };
            application.registerActivityLifecycleCallbacks(callbacks);
            // Runs when takeUntil disposes this source, after it emits or when the stream ends
            // otherwise. The callbacks and the activity they hold are then released.
            emitter.setCancellable(() -> application.unregisterActivityLifecycleCallbacks(callbacks));
        });
    }
}
