/*
 * Drives the labor detail screen through three server calls. The first fetches a record by the id
 * the fragment supplies, the second deletes that same record, and the third fetches the server
 * time for the first locally stored user's tenant. Each call casts getView() to
 * ProfessionLaborDetailFragment, shows loading and builds a request map carrying the token saved
 * in SPTool. It then runs on the io scheduler with callbacks on the main thread, forwards a
 * non-null response to one view callback and registers its subscription through addSubscribe. The
 * three calls share no state and need no order among them.
 */
package com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.dataacquisition.directfees.professionlabor.ProfessionLaborDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.ProfessionLaborDetailBean;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProfessionLaborDetailPresenter extends ProfessionLaborDetailContract.Presenter {

    @Override
    public void searchProfessionLabor() {
        // getView() must return a ProfessionLaborDetailFragment or the cast throws
        // ClassCastException; the final local is what lets the anonymous subscriber reach the
        // view.
        final ProfessionLaborDetailFragment view = (ProfessionLaborDetailFragment) getView();
        view.showLoading();
        // users.get(0) throws IndexOutOfBoundsException when the local user table is empty, so at
        // least one stored user is a precondition of this method.
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId2 = users.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        // When no token has been stored the empty-string default is sent and the request still
        // goes out.
        map.put("token", SPTool.getString("token", ""));

        map.put("id", view.getLaborId());
        // The request runs on the io scheduler while every callback runs on the Android main
        // thread, which is what allows the subscriber to touch the view.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().ProfessionLaborDetail(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfessionLaborDetailBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // In RxJava onError and onCompleted are mutually exclusive terminal events, so
                    // each hides the loading indicator itself; onNext hides it too, so it clears
                    // as soon as a response arrives.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ProfessionLaborDetailBean banZuDetails) {
                        view.hideLoading();
                        // A null response is skipped silently, leaving the view with only the
                        // cleared loading state.
                        if (banZuDetails != null) {
                            view.dataAddNoticeArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void deleteProfessionLabor() {
        final ProfessionLaborDetailFragment view = (ProfessionLaborDetailFragment) getView();
        view.showLoading();
        List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId2 = users.get(0).getTenantId();
        int userId = SPTool.getInt("USER_ID", -1);

        Map<String, Object> map = new HashMap<>();
        map.put("token", SPTool.getString("token", ""));

        map.put("id", view.getLaborId());
        // Same id and token as the detail query; only the endpoint and the
        // AddBuilderDiaryActionBean response type differ, and a non-null result goes to
        // dataDeleteArrived.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().DeleteProfessionLabor(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddBuilderDiaryActionBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(AddBuilderDiaryActionBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataDeleteArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void doGetServerTimer() {
        final ProfessionLaborDetailFragment view = (ProfessionLaborDetailFragment) getView();
        List<User> users = HongYouApplication
                .getDaoSession()
                .getUserDao()
                .queryBuilder()
                .list();
        // Here the first stored user's tenantId is sent, converted to a string, alongside the
        // token.
        int tenantId = users.get(0).getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getServerTime(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ServerTime>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // Two onFailed calls follow: first with the throwable's message, then with a
                    // fixed message asking the user to check the network.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.onFailed("网络不通畅，请检查网络");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(ServerTime serverTime) {
                        view.hideLoading();
                        if (serverTime != null) {
                            String statusCode = serverTime.getStatusCode();
                            // Only a statusCode of exactly "1" forwards the body; any other code,
                            // or a null one, since "1".equals accepts null, is dropped without
                            // calling onFailed.
                            if ("1".equals(statusCode)) {
                                view.onServerTimeArrived(serverTime.getBody());
                            }
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
