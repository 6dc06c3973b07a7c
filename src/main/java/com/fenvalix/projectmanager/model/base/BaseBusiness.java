package com.fenvalix.projectmanager.model.base;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * Base of the request tasks that BusinessFactory hands out. A subclass builds its call from the
 * parameters in setParameters; doBusiness sends it and reports to the OnRequestListener: the body
 * on success, the RetrofitThrowable on failure. Unsubscribing cancels the call.
 */
public abstract class BaseBusiness implements BusinessInterface {
    protected HYService service = HttpRestService.getInstance().getRetrofitService();
    protected Call call;
    protected Object[] parameters;
    protected OnRequestListener listener;

    @Override
    public void setParameters(Object... parameters) {
        this.parameters = parameters;
    }

    public void setOnRequestListener(OnRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public Subscription doBusiness() {
        final Call request = call;
        request.enqueue(new BaseCallback() {
            @Override
            public void onSuccess(Response response) {
                if (listener != null) {
                    listener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(RetrofitThrowable error) {
                if (listener != null) {
                    listener.onFailed(error);
                }
            }
        });
        return Subscriptions.create(new Action0() {
            @Override
            public void call() {
                request.cancel();
            }
        });
    }
}
