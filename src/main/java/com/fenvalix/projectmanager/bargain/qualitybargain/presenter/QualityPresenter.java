/*
 * Drives the quality-bargain list screen: it loads a page of list records filtered by project and
 * search text, loads the project names for the picker, deletes a record by id and fetches a
 * permission flag. Every request builds a parameter map from the view, the first stored user row
 * and the saved token. It runs on the io scheduler, delivers on the Android main thread and
 * reports back through QualityBargainFragment callbacks. Each subscription is passed to
 * addSubscribe; only the list request is also kept in a field, so that a newer list request
 * cancels the one still running.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.bargain.qualitybargain.QualityBargainFragment;
import com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract.QualityContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every method casts getView() to QualityBargainFragment, so this presenter must only be attached
 * to that fragment; any other view type throws ClassCastException on the first call.
 */
public class QualityPresenter extends QualityContract.Presenter {
    /** The list request still running: a new one (another search text, a refresh) cancels it. */
    private Subscription listSubscription;
    @Override
    public void getList() {
        QualityBargainFragment view = (QualityBargainFragment) getView();
        //获取登陆人ID
        int createbyId = SPTool.getInt("USER_ID", -1);
        //获取组织机构ID
        int dimPartId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("ownerId", String.valueOf(createbyId));
        map.put("dimDepart", dimPartId);
        map.put("tenantId", tenantId);

        map.put("projectId", view.getProjectId());
        map.put("limitStart", view.getLimitStart());
        // limitStart comes from the view while limitEnd is always 10, whatever page is asked for;
        // functionId is fixed at 0.
        map.put("limitEnd", 10);
        map.put("functionId", 0);
        map.put("searchName", view.getSearchName());
        map.put("token", SPTool.getString("token", ""));
        // Unsubscribing drops a list request that has not answered yet, so results for an older
        // search text cannot arrive after the newer list and overwrite it. Unsubscribing one that
        // already finished has no effect.
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // The same Subscription is stored in the field and handed to addSubscribe.
        Subscription rxSubscription = listSubscription = HttpRestService.getInstance().getRetrofitService().getQualityList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QualityListBean>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null, so onFailed must cope with a null text; no
                        // loading indicator is hidden because getList never shows one.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                    }

                    @Override
                    public void onNext(QualityListBean detailsBean) {
                        // A null body is dropped without notice: the view is neither updated nor
                        // told of a failure.
                        if (detailsBean != null) {
                            view.setList(detailsBean);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }


    /**
     * 项目列表方法
     * 通知视图层显示项目列表方法
     */
    @Override
    public void requestProjectListData() {
        QualityBargainFragment view = (QualityBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        // Shown before the request; on success it is hidden from onNext and again from
        // onCompleted, on error once from onError, so hideLoading must tolerate repeated calls.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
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
                    public void onNext(SelectProjectNameData selectProjectNameData) {
                        view.hideLoading();
                        // Only the project models inside the body are passed on; a missing body
                        // leaves the picker unchanged while the indicator is still hidden.
                        if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
                            view.initProjectList(selectProjectNameData.getBody().getProjectInfoModels());
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    /**
     * 删除
     */
    @Override
    public void sendDeleteRequest(int itemId) {
        // No loading indicator is shown here; the callbacks below only hide it.
        QualityBargainFragment view = (QualityBargainFragment) getView();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        // itemId is sent under the key id; the BackData reply is passed to deleteResponse
        // unchanged.
        map.put("id", itemId);
        map.put("token", SPTool.getString("token", ""));

        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .deleteQuality(map)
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
                    public void onNext(BackData selectProjectNameData) {
                        view.hideLoading();
                        if (selectProjectNameData != null) {
                            view.deleteResponse(selectProjectNameData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }

    //获取权限
    @Override
    public void getFuctionFlag() {
        QualityBargainFragment view = (QualityBargainFragment) getView();
        view.showLoading();

        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        // The permission is looked up by this fixed name together with the tenant.
        map.put("name", "劳务分包合同");
        map.put("tenantId", tenantId);
        map.put("token", SPTool.getString("token", ""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getTwoAutho(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlatformAuthoBean>() {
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
                    public void onNext(PlatformAuthoBean fuctionBean) {
                        view.hideLoading();
                        // Unlike the other handlers, this one forwards the bean without a null
                        // check.
                        view.dataFuctionFlag(fuctionBean);
                    }
                });
        addSubscribe(rxSubscription);
    }

}
