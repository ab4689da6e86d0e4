package com.allenex.lib.savemessage_module.utils;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The registration form's bus between the upload requests and the upload slots: an Integer type
 * when an upload starts, then EventBus_UploadSuccessBean or EventBus_UploadFailBean.
 */
public class MyEventBus {
    public static final Subject<Object> sub = PublishSubject.create().toSerialized();

    private MyEventBus() {
    }
}
