package com.allenex.lib.convert_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The credit-conversion screens' event bus: subscribers pick their events with sub.ofType(..).
 * Integer codes: 99 the attachment grid is bound, 97 the quantity changed, else a grid slot index
 * whose upload started.
 */
public class MyEventBus {
    public static final Subject<Object> sub = PublishSubject.create().toSerialized();

    private MyEventBus() {
    }
}
