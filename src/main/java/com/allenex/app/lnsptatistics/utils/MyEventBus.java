package com.allenex.app.lnsptatistics.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: subscribers pick their events with sub.ofType(..); only events posted after
 * subscribing are delivered.
 */
public class MyEventBus {
    public static final Subject<Object> sub = PublishSubject.create().toSerialized();

    private MyEventBus() {
    }
}
