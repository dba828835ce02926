// Stand-in for nekocode RxLifecycle (not served here): a small lifecycle event publisher.
package cn.nekocode.rxlifecycle;

import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Publishes lifecycle events of its owner. Streams composed with bindUntilDestroy() stop at
 * ON_DESTROY; one subscribed after onDestroy() stops at once. A publisher nobody calls
 * onDestroy() on never stops its streams.
 */
public class LifecyclePublisher {
    public static final int ON_CREATE = 0;
    public static final int ON_START = 1;
    public static final int ON_RESUME = 2;
    public static final int ON_PAUSE = 3;
    public static final int ON_STOP = 4;
    public static final int ON_DESTROY = 5;

    private final BehaviorSubject<Integer> events = BehaviorSubject.create();

    public void publish(int event) {
        events.onNext(event);
    }

    public void onDestroy() {
        publish(ON_DESTROY);
    }

    public <T> ObservableTransformer<T, T> bindUntilDestroy() {
        return upstream -> upstream.takeUntil(events.filter(e -> e == ON_DESTROY));
    }
}
