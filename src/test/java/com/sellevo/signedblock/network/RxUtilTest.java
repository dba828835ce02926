/*
 * Checks RxUtil's two transformers against a real activity under Robolectric: schedulers runs the
 * work on the RxJava IO pool and delivers on the main looper, and lifeCycle ends a stream when its
 * activity is destroyed. Work posted to the main looper runs when the test idles it, so each test
 * idles the looper before asserting.
 */
package com.sellevo.signedblock.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellevo.signedblock.activity.setting.SettingActivity;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Requests run off the main thread, answer on it, and stop with their screen. */
@RunWith(RobolectricTestRunner.class)
public class RxUtilTest {

    /**
     * Polls up to 100 times, 20 ms apart (about two seconds), sleeping to let the worker thread
     * finish and then running what it posted to the main looper; it stops early once enough values
     * arrived and returns without failing if they never do, leaving the assertions to fail.
     */
    private static void idleUntil(TestObserver<?> t, int values) throws InterruptedException {
        for (int i = 0; i < 100 && t.valueCount() < values; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void workOnIoAnswerOnMain() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        final String[] deliveredOn = new String[1];
        TestObserver<String> t = Observable.fromCallable(() -> Thread.currentThread().getName())
                .compose(RxUtil.<String>schedulers(activity))
                .doOnNext(v -> deliveredOn[0] = Thread.currentThread().getName())
                .test();
        idleUntil(t, 1);
        // The callable ran on an RxJava cached IO worker, whose thread names start with
        // RxCachedThreadScheduler.
        assertTrue(t.values().get(0).startsWith("RxCachedThreadScheduler"));
        // doOnNext sits after the transformer, so it runs where values are delivered: the main
        // looper's thread.
        assertEquals(Looper.getMainLooper().getThread().getName(), deliveredOn[0]);
    }

    @Test
    public void streamStopsOnceActivityIsDestroyed() throws Exception {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        PublishSubject<String> source = PublishSubject.create();
        TestObserver<String> bound = source.compose(RxUtil.<String>lifeCycle(screen.get())).test();
        PublishSubject<String> reply = PublishSubject.create();
        TestObserver<String> pending = reply.compose(RxUtil.<String>schedulers(screen.get())).test();
        // Subscribing to reply happens on the IO thread, so the test waits up to about a second
        // for it; an onNext before that would be lost by the PublishSubject.
        for (int i = 0; i < 100 && !reply.hasObservers(); i++) Thread.sleep(10);
        source.onNext("a");
        reply.onNext("late"); // queued for the main thread, which runs it only after the destroy
        // The lifecycle is driven in order to destroy; lifeCycle completes bound here and drops
        // its subscription to source.
        screen.pause().stop().destroy();
        // Sent after the destroy, so bound must not receive it.
        source.onNext("b");
        shadowOf(Looper.getMainLooper()).idle();

        bound.assertValues("a").assertComplete();
        assertFalse(source.hasObservers());
        // The value queued before the destroy is dropped, so schedulers also ends the stream with
        // its screen.
        pending.assertNoValues().assertComplete();
        // Bound after the end: completes at once.
        Observable.just("x").compose(RxUtil.<String>lifeCycle(screen.get())).test().assertNoValues().assertComplete();
    }
}
