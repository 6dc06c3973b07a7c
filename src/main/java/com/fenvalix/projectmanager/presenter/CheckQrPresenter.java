/*
 * Fetches one signed record's details by id for a QR check screen, with one method per record
 * kind: work-day attendance, machine, material, oil and vehicle. Each method reads the tenant from
 * the first stored User row, shows loading and builds a map of id, tenantId and the saved token.
 * It then calls the matching Retrofit endpoint on the io scheduler and observes on the main
 * thread. The unwrapped signed-record object is pushed to a kind-specific view callback, and each
 * Subscription is registered through addSubscribe. The class holds no fields of its own; the
 * shared inputs are the view, the User table and the stored token.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.CheckQrFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarRecordInfo;
import com.fenvalix.projectmanager.model.bean.EquipmentRecordDetailsBean;
import com.fenvalix.projectmanager.model.bean.MaterialRecordDetailRes;
import com.fenvalix.projectmanager.model.bean.OilRecordInfo;
import com.fenvalix.projectmanager.model.bean.WorkDayRecordDetailsData;
import com.fenvalix.projectmanager.presenter.contract.CheckQrContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CheckQrPresenter extends CheckQrContract.Presenter {
    @Override
    public void getWordDayDetails() {
        // The initial 0 is always overwritten on the next lines; if the User table is empty,
        // get(0) throws before that and nothing is requested.
        int tenantId = 0;
        final CheckQrFragment view = (CheckQrFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap();
        // The same getIds value identifies the record in all five requests; it is put as returned,
        // while tenantId is converted to text.
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        // Network work runs on the io scheduler and callbacks on the main thread, so the view
        // calls inside the Subscriber happen on the UI thread only.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getWorkDayRecordDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WorkDayRecordDetailsData>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onFailed receives the throwable's message, which can be null for some
                        // exceptions; hideLoading still runs after it.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }


                    @Override
                    public void onNext(WorkDayRecordDetailsData workDayRecordDetailsData) {
                        // Unlike the material, oil and vehicle lookups, success here is judged
                        // only by a non-null body, not by statusCode. Loading is hidden by
                        // onCompleted rather than in onNext.
                        if (workDayRecordDetailsData != null && workDayRecordDetailsData.getBody() != null) {
                            WorkDayRecordDetailsData.BodyBean.ProjectMemberSignedBean details = workDayRecordDetailsData.getBody().getProjectMemberSigned();
                            view.dataWorkDayDetails(details);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMachineDetails() {
        // Same tenant lookup as the work-day request: an empty User table means get(0) throws
        // before loading is shown.
        int tenantId = 0;
        final CheckQrFragment view = (CheckQrFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();

        view.showLoading();
        Map<String, Object> map = new HashMap();
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEquipmentRecordDetails(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<EquipmentRecordDetailsBean>() {

                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // For a single-response call, onCompleted follows onNext, so this is where
                        // the machine request clears its loading state.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(EquipmentRecordDetailsBean equipmentStatisticsDetailsBean) {
                        // The body must be non-null; its mechanic-signed part is forwarded even if
                        // that part itself is null.
                        if (equipmentStatisticsDetailsBean != null && equipmentStatisticsDetailsBean.getBody() != null) {
                            EquipmentRecordDetailsBean.BodyBean.MechanicSignedBean details = equipmentStatisticsDetailsBean.getBody().getMechanicSigned();
                            view.dataMachineDetails(details);
                        }

                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getMaterialDetails() {
        int tenantId = 0;
        final CheckQrFragment view = (CheckQrFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap();
        // Key order in the map differs from the first two methods; this has no effect because a
        // HashMap keeps no insertion order.
        map.put("token",SPTool.getString("token",""));
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialRecordDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MaterialRecordDetailRes>() {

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
                    public void onNext(MaterialRecordDetailRes cooks) {
                        Log.i("TAG", "onNext");
                        // Here success requires statusCode "1". Any other code, or a null
                        // response, passes nothing to the view and leaves only the loading
                        // indicator to be hidden by onCompleted.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            // Precondition: a response with status "1" carries a body, since
                            // getBody() is dereferenced without its own check.
                            view.datailMaterialDetails(cooks.getBody().getMaterialSigned());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getOilDetails() {
        int tenantId = 0;
        final CheckQrFragment view = (CheckQrFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();
        view.showLoading();
        Map<String, Object> map = new HashMap();
        map.put("token",SPTool.getString("token",""));
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getOilRecordInfo(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OilRecordInfo>() {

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
                    public void onNext(OilRecordInfo cooks) {
                        // Oil details follow the material pattern: log onNext, then forward the
                        // oil-signed part only when statusCode equals "1".
                        Log.i("TAG", "onNext");
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            view.datailOilDetails(cooks.getBody().getOilSigned());
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCarDetails() {
        int tenantId = 0;
        final CheckQrFragment view = (CheckQrFragment) getView();
        User company = HongYouApplication.getDaoSession().getUserDao().
                queryBuilder().list().get(0);
        tenantId = company.getTenantId();

        view.showLoading();
        // This map is typed with the diamond; the other four use a raw HashMap, which behaves the
        // same at run time.
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        map.put("id", view.getIds());
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCarRecordDetail(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CarRecordInfo>() {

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
                    public void onNext(CarRecordInfo cooks) {
                        Log.i("TAG", "onNext");
                        // The vehicle-signed part goes to datailCarDetails only on statusCode "1".
                        // Because equals is called on the literal, a null status simply fails the
                        // test.
                        if (cooks != null && "1".equals(cooks.getStatusCode())) {
                            view.datailCarDetails(cooks.getBody().getVehicleSigned());
                        }
                    }
                });
        // Registering the subscription is the last step of every method here, after subscribe has
        // already started the request.
        addSubscribe(subscription);
    }
}
