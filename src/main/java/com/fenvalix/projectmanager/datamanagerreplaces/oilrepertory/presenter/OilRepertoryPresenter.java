/*
 * Loads data for the inventory statistics screen: project names, bill-item names, and a page of
 * either material or oil stock, each fetched over Retrofit with RxJava. The three public contract
 * methods just delegate to private loaders. Each loader casts the attached view to
 * InventoryStatisticsFragment, reads the tenant id from the first stored User, and builds a
 * request map with that id and the saved token. The call runs on the io scheduler and results are
 * delivered on the Android main thread, where callbacks show and hide the view's loading indicator
 * and hand non-null bodies to the view. The only state is the loadingShow flag, which only stock
 * loading reads.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.InventoryStatisticsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract.OilRepertoryContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.OilRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class OilRepertoryPresenter extends OilRepertoryContract.Presenter {
    /**
     * Defaults to true and only getRepertory reads it, so project and bill-item loads always show
     * the indicator; hideLoading still runs on completion or error whatever its value, so false
     * only suppresses the show.
     */
    private boolean loadingShow=true;
    public void setLoading(boolean loadingshow){
        this.loadingShow=loadingshow;
    }
    @Override
    public void selectProjectName() {
        getProjectName();
    }

    @Override
    public void selectQingdanName() {
        getQingDanName();
    }

    @Override
    public void repertory() {
        getRepertory();
    }
    /**
     * Fetches the tenant's project names and passes the project model list to view.dataArrived.
     */
    private void getProjectName() {
        // Works only while the attached view is an InventoryStatisticsFragment; any other BaseView
        // implementation makes this cast throw ClassCastException.
        final InventoryStatisticsFragment view = (InventoryStatisticsFragment) getView();
        // Takes the first User row from the local DAO; with no stored user, get(0) throws
        // IndexOutOfBoundsException before the indicator is shown or any request is sent.
        User myUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = myUser.getTenantId();

        view.showLoading();
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("tenantId", tenantId);
        requestMap.put("token", SPTool.getString("token",""));

        // The network call runs on the io scheduler and the subscriber methods run on the main
        // thread, so the view can be touched directly inside them.
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        // A stream ends with either onCompleted or onError, so the indicator shown
                        // above is hidden on both paths.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData contactResponse) {
                        // A null response or null body is skipped: the view receives no list, and
                        // onCompleted still hides its loading indicator.
                        boolean dataSuccess = contactResponse == null || contactResponse.getBody() == null ? false : true;
                        if (dataSuccess){
                            List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = contactResponse.getBody().getProjectInfoModels();
                            view.dataArrived(projectName);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
    /**
     * Requests the bill items of the currently selected project, first window only.
     */
    private void getQingDanName() {
        final InventoryStatisticsFragment view = (InventoryStatisticsFragment) getView();
        User myUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        int tenantId = myUser.getTenantId();

        view.showLoading();
        Map<String, Object> requestMap = new HashMap<String, Object>();
        // The project id is read from the view, so a project must be selected before this is
        // called.
        requestMap.put("id", String.valueOf(view.getPorjectId()));
        // Fixed window from 0 to 10, sent as integers; this loader does no paging.
        requestMap.put("limitStart", 0);
        requestMap.put("limitEnd", 10);
        requestMap.put("tenantId", tenantId);
        requestMap.put("token", SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectQingDanNameData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG","onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG","onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectQingDanNameData contactResponse) {
                        boolean dataSuccess = contactResponse == null || contactResponse.getBody() == null ? false : true;
                        if (dataSuccess){
                            contactResponse.getBody().getItemBillModels();
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * Loads one page of stock for the selected project, choosing material or oil by the view's
     * type.
     */
    private void getRepertory() {
        final InventoryStatisticsFragment view = (InventoryStatisticsFragment) getView();
        // A project id of "0" sends no request and leaves the indicator untouched; equals is
        // called on the returned id, so the view must not return null here.
        if (!view.getPorjectId().equals("0")){
            User myUser = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
            int tenantId = myUser.getTenantId();
            if (loadingShow){
                view.showLoading();
            }
            Map<String, Object> requestMap = new HashMap<String, Object>();
            requestMap.put("projectId", view.getPorjectId());
            // Page start comes from the view as a string, and page size is fixed at "10", also as
            // a string, unlike the integer limits in getQingDanName.
            requestMap.put("limitStart", view.getStartLimit());
            requestMap.put("limitEnd", "10");
            requestMap.put("tenantId", tenantId);
            requestMap.put("token", SPTool.getString("token",""));
            // Type 0 selects the material endpoint and dataMaterialRepertory; any other value, for
            // example 1, selects the oil endpoint and dataOilRepertory, with the same request map
            // and callback handling in both branches.
            if (view.getOilOrMaterialType()==0){
                Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getMaterialRepertory(requestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<MaterialRepertoryBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG","onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG","onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(MaterialRepertoryBean contactResponse) {
                                boolean dataSuccess = contactResponse == null || contactResponse.getBody() == null ? false : true;
                                if (dataSuccess){
                                    view.dataMaterialRepertory(contactResponse);
                                }
                            }
                        });
                addSubscribe(rxSubscription);
            }else {
                Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService().getOilRepertory(requestMap)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<OilRepertoryBean>() {
                            @Override
                            public void onCompleted() {
                                Log.i("TAG","onCompleted");
                                view.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                view.onFailed(e.getMessage());
                                Log.i("TAG","onError");
                                view.hideLoading();
                            }

                            @Override
                            public void onNext(OilRepertoryBean contactResponse) {
                                boolean dataSuccess = contactResponse == null || contactResponse.getBody() == null ? false : true;
                                if (dataSuccess){
                                    view.dataOilRepertory(contactResponse);
                                }
                            }
                        });
                addSubscribe(rxSubscription);
            }

        }

    }
}
