/*
 * Fetches data for the PCM message fragment through two separate network calls. Each call reads
 * tenant and department ids from the first stored User row and the token from preferences. It runs
 * the Retrofit request on the io scheduler and handles the result on the Android main thread.
 * pcmMessage shows a loading indicator and reports either the response body or a failure.
 * checkDefaultProjectName shows no indicator and forwards only a response that has a body. Each
 * subscription is handed to the base presenter through addSubscribe.
 */
package com.fenvalix.projectmanager.projectmessage.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DefaultProjectNameBean;
import com.fenvalix.projectmanager.model.bean.PCMData;
import com.fenvalix.projectmanager.projectmessage.NewPCMMessageFragment;
import com.fenvalix.projectmanager.projectmessage.presenter.contract.NewPCMMessageContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NewPCMMessagePresenter extends NewPCMMessageContract.Presenter {
    @Override
    public void pcmMessage() {
        // The cast requires the attached view to be a NewPCMMessageFragment; any other view type
        // throws ClassCastException here.
        final NewPCMMessageFragment view = (NewPCMMessageFragment) getView();
        // Only the first row of the local User table is used; with no stored user, get(0) throws
        // IndexOutOfBoundsException before loading is shown or any request starts.
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        view.showLoading();

        Map<String, Object> params = new HashMap<>();
        params.put("tenantId", tenantId);
        // A missing token is sent as an empty string rather than left out of the map.
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().getPCM(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PCMData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("TAG", "onError");
                        view.onFailed(e.getMessage());
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(PCMData pcmData) {
                        Log.d("TAG", "onNext() called with: pcmData = [" + pcmData + "]");
                        // Loading is hidden here and again in onCompleted, so a successful call
                        // hides it twice; onError covers the failure path.
                        view.hideLoading();
                        // Only a null response turns into a failure with a fixed message; a
                        // non-null response with a null body still goes to dataArrived, so the
                        // view can receive null.
                        List<PCMData.BodyBean> pcmMessage = pcmData == null ? null : pcmData.getBody();
                        if (pcmData == null) {
                            view.onFailed("\u67e5\u8be2\u65e0\u6570\u636e");
                        } else {
                            view.dataArrived(pcmMessage);
                        }
                    }
                });
        addSubscribe(sub);
    }

    @Override
    public void checkDefaultProjectName() {
        final NewPCMMessageFragment view = (NewPCMMessageFragment) getView();
        final List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = user.get(0).getTenantId();
        int departId = user.get(0).getDepartId();
        // USER_ID comes from preferences, with -1 sent when none is saved, while tenant and
        // department come from the User row.
        int userId = SPTool.getInt("USER_ID", -1);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("tenantId", tenantId);
        params.put("dimDepart", departId);
        params.put("token", SPTool.getString("token", ""));
        Subscription sub = HttpRestService.getInstance().getRetrofitService().checkDefaultProjectName(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DefaultProjectNameBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(DefaultProjectNameBean defaultProjectNameBean) {
                        // A null bean or body is dropped without any callback, so the view hears
                        // nothing for an empty answer; only errors reach onFailed.
                        if (defaultProjectNameBean != null && defaultProjectNameBean.getBody() != null) {
                            view.dataProjectNameArrived(defaultProjectNameBean);
                        }
                    }
                });
        addSubscribe(sub);
    }
}
