package com.fenvalix.projectmanager.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base for presenters. V is the view type. The view is attached by the hosting BaseFragment or
 * BaseActivity after createPresenter; every request subscription is kept through addSubscribe and
 * unsubscribed when the view is detached, so no answer reaches a closed screen.
 */
public abstract class BasePresenter<V> {

    protected V mViewRef;

    private CompositeSubscription mCompositeSubscription;

    @SuppressWarnings("unchecked")
    public void attachView(Object view) {
        mViewRef = (V) view;
    }

    public void detachView() {
        mViewRef = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * The attached view, or null once it is detached.
     */
    public V getView() {
        return mViewRef;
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
