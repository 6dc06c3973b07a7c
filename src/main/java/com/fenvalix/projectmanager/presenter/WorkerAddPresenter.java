/*
 * Sends a new project worker record to the server and hands the returned status code back to the
 * add-worker fragment. Both public entry points read the current project id and user id from
 * SPTool preferences, take the tenant id from the first locally stored user row, and collect the
 * form values from the fragment into a parameter map. The map is posted through the Retrofit
 * service's addWorker call on an io thread, and the results arrive on the Android main thread.
 * Each subscription is passed to addSubscribe so the base presenter holds it. getView() must
 * return a WorkerAddFragment when these run, or the cast throws ClassCastException.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.WorkerAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.WorkerAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorkerAddPresenter extends WorkerAddContract.Presenter {


    @Override
    public void addProjectMember() {
        add();
    }

    private void add() {
        // Preference defaults apply when nothing is stored: the project id falls back to 0 and the
        // user id to -1, and both are still sent.
        int projectId = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        // The tenant comes from the first row of the local user table; list().get(0) throws
        // IndexOutOfBoundsException when no user row exists, so a stored user is a precondition.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Declared final so the anonymous subscriber below can call back into the same fragment.
        final WorkerAddFragment view = (WorkerAddFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        // Most values are wrapped in String.valueOf, so a null object from a getter is sent as the
        // text "null" rather than left out; tenantId goes as a boxed Integer and contractCode
        // exactly as the fragment returns it.
        map.put("projectId",String.valueOf(projectId));
        map.put("name",String.valueOf(view.getName()));
        map.put("sex",String.valueOf(view.getSex()));
        map.put("cardid",String.valueOf(view.getCardId()));
        map.put("worktype",String.valueOf(view.getWorkType()));
        map.put("buildtype",String.valueOf(view.getBuildtype()));
        map.put("daymoney",String.valueOf(view.getDaymoney()));
        map.put("tenantId",tenantId);
        map.put("createby",String.valueOf(createbyId));
        map.put("updateby",String.valueOf(createbyId));
        map.put("contractCode",view.getContractCode());
        // The session token is read from preferences and falls back to an empty string when none
        // is stored.
        map.put("token", SPTool.getString("token", ""));
        // subscribeOn(io) keeps the network call off the UI thread, and observeOn(mainThread)
        // makes every callback below run where the fragment's views can be touched.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addWorker(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // hideLoading is called from onNext, onCompleted and onError, so the
                        // indicator is dismissed whichever way the stream ends.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null response is ignored; otherwise only the status code string
                        // reaches addRes, and the fragment decides what it means.
                        if (backData!=null){
                            String add = backData.getStatusCode();
                             view.addRes(add);
                        }
                    }
                });
        // Registering the subscription hands it to the base presenter rather than leaving it
        // unreferenced here.
        addSubscribe(subscription);
    }

    /**
     * Builds a map with type "L", the tenant id and the worker form fields, but without projectId,
     * name or contractCode. It posts the map through the same addWorker endpoint as add() and
     * delivers the status code to addRes, the same callback add() uses.
     */
    @Override
    public void getContracts() {
        int projectId = SPTool.getInt("id", 0);
        int createbyId = SPTool.getInt("USER_ID", -1);
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        final WorkerAddFragment view = (WorkerAddFragment) getView();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId",tenantId);
        map.put("type","L");
        map.put("sex",String.valueOf(view.getSex()));
        map.put("cardid",String.valueOf(view.getCardId()));
        map.put("worktype",String.valueOf(view.getWorkType()));
        map.put("buildtype",String.valueOf(view.getBuildtype()));
        map.put("daymoney",String.valueOf(view.getDaymoney()));
        map.put("tenantId",tenantId);
        map.put("createby",String.valueOf(createbyId));
        map.put("updateby",String.valueOf(createbyId));
        map.put("token", SPTool.getString("token", ""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService()
                .addWorker(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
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
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        if (backData!=null){
                            String add = backData.getStatusCode();
                            view.addRes(add);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
