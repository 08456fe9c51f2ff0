/*
 * A single process-wide event stream. Each subscriber gets an Observable filtered to one class, so
 * it sees only events of that type or its subclasses.
 */
package com.teltevex.rrt.util.rxBus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：按事件类型订阅
 */
public class RxBus {

    private static volatile RxBus instance;
    /**
     * Serialized, so events pushed from several threads reach subscribers one at a time. A
     * PublishSubject delivers only events sent after subscribing.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    /**
     * Double-checked creation; the volatile field makes the new instance visible to other threads.
     */
    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> tObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
