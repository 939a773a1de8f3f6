/*
 * Process-wide bus on one PublishSubject: post reaches only those subscribed at that moment, with
 * nothing replayed later, and ofType also passes subclasses of the requested class.
 */
package com.calbedor.library.rx.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 的事件交给按类型订阅的观察者（Object.class 收到全部事件）
 */
public class RxBus {
    private static volatile RxBus mDefault;
    /**
     * The serialized wrapper lets several threads call post at once without overlapping onNext
     * calls.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static RxBus getDefault() {
        if (mDefault == null) {
            synchronized (RxBus.class) {
                if (mDefault == null) {
                    mDefault = new RxBus();
                }
            }
        }
        return mDefault;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
