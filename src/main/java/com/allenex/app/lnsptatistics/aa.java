/*
 * Builds a one-off Observable whose source only logs and never emits, then subscribes an Observer
 * that logs each callback under one tag.
 */
package com.allenex.app.lnsptatistics;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class aa {
    public  void  text(){
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe( ObservableEmitter<String> e) throws Exception {
                Log.e("dsadad","subscribe");
            }
        }).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                Log.e("dsadad","onSubscribe");
            }

            @Override
            public void onNext(String o) {
                Log.e("dsadad","onNext");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("dsadad","onError");
            }

            @Override
            public void onComplete() {
                Log.e("dsadad","onComplete");
            }
        });
    }
}
