package com.fenvalix.projectmanager.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for presenters. V is the view type. The view is attached by the hosting BaseFragment or
 * BaseActivity after createPresenter; every request subscription is kept through addSubscribe and
 * unsubscribed when the view is detached, so no answer reaches a closed screen.
 */
public abstract class BasePresenter<V> extends ViewPresenter {

    private CompositeSubscription mCompositeSubscription;

    public void attachView(Object view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * Keeps the subscription until the view is detached.
     */
    protected void addSubscribe(Subscription subscription) {
        if (subscription == null) return;
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }
}
