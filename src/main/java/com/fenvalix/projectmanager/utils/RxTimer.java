package com.fenvalix.projectmanager.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 定时器 on the main thread: one at a time; a new one replaces the running one, and cancel()
 * stops it.
 */
public class RxTimer {

    private static Subscription mSubscription;

    public interface IRxNext {
        void doNext(long number);
    }

    /**
     * Runs next once after the given milliseconds.
     */
    public static void timer(long milliseconds, final IRxNext next) {
        cancel();
        mSubscription = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * Runs next every given number of seconds, the first time one period from now, until
     * cancel().
     */
    public static void interval_delayed(long seconds, final IRxNext next) {
        cancel();
        mSubscription = Observable.interval(seconds, seconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        next.doNext(number);
                    }
                });
    }

    public static void cancel() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        mSubscription = null;
    }
}
