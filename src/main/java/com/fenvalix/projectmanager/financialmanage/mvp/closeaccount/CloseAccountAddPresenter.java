/*
 * Drives the add and edit screen for a settlement record: each method reads its inputs from the
 * CloseAccountAddFragment view, shows loading, sends one request through the shared Retrofit
 * service and routes the reply to a view callback. Requests run on the io scheduler and are
 * observed on the Android main thread. Each Subscription is handed to addSubscribe so the base
 * presenter keeps it. Every request carries the token from SPTool, and the tenant, user and
 * department ids come either from the view or from the first row of the local user table. Apart
 * from the supplier list, a reply counts as success only when its status code is "1".
 */
package com.fenvalix.projectmanager.financialmanage.mvp.closeaccount;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.financialmanage.closeaccount.CloseAccountAddFragment;
import com.fenvalix.projectmanager.financialmanage.mvp.payment.PaymentAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.CollectSubmitWordRes;
import com.fenvalix.projectmanager.model.bean.FinanceSupplierBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.Function;
import www.hy.com.FunctionDao;

/**
 * Its methods are the ones declared by the payment screen's PaymentAddContract.Presenter. Each one
 * casts getView() to CloseAccountAddFragment, so the presenter must be attached to that fragment
 * or the cast throws ClassCastException.
 */
public class CloseAccountAddPresenter extends PaymentAddContract.Presenter{
    @Override
    public void getPro() {
        final CloseAccountAddFragment view = (CloseAccountAddFragment) getView();
        // The tenant id is read from the first row of the local user table; if that table is
        // empty, get(0) throws before loading is shown or any request is built.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();

        Map<String,Object> map = new HashMap<>();
        // The tenant id is sent as a String here, while submitWord sends whatever view.tenantId()
        // returns.
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .selectProjectName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SelectProjectNameData>() {
                    // On success, onNext hides loading and onCompleted hides it again, so
                    // hideLoading must tolerate being called twice in a row.
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() can be null, so onFailed may receive null for
                        // errors that carry no message.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(SelectProjectNameData cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");
                        // A null reply only hides loading and reports nothing to the view.
                        if (cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            // For example, status "1" passes the body's project list to
                            // proNamesArrived, while "0" shows the server's msg through onFailed.
                            if ("1".equals(statusCode)) {
                                view.proNamesArrived(cooks.getBody().getProjectInfoModels());
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        // Registering the subscription lets the base presenter own it after this method returns.
        addSubscribe(subscription);
    }

    @Override
    public void submitWord() {
        // Every form field is taken from the view's getters at call time, including the tenant id,
        // so the view must hold the user's current input before this is called.
        CloseAccountAddFragment view = (CloseAccountAddFragment) getView();

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("tenantId", view.tenantId()); //租户Id
        map.put("projectId", view.getProjectId()); //项目Id
        map.put("belongType", view.belongType()); //所属类型
        map.put("payType", view.payType()); //支付类型
        map.put("supplierId", view.supplierId()); // 供应商、分包方Id
        map.put("content", view.content()); //摘要
        map.put("money", view.money()); //金额
        map.put("personInfoId", view.personInfoId());
        map.put("checkOutTime", view.checkOutTime()); // 结算日期
        map.put("comment", view.remark()); //备注
        map.put("createBy", view.createBy()); //创建人员Id
        map.put("dimDepart", view.dimDepart()); //所属部门
        // The token is read from preferences on each call, so a token saved after login is used
        // without rebuilding the presenter.
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .submitFinanceWord(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectSubmitWordRes>() {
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
                    public void onNext(CollectSubmitWordRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");

                        if (cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                // collectionWordArrived receives the whole response, not just its
                                // body, so the view decides which fields it reads.
                                view.collectionWordArrived(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void submitFile() {
        CloseAccountAddFragment view = (CloseAccountAddFragment) getView();
        // As in getPro, the tenant id comes from the first local user row, not from the view.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        File financeFile = view.getFile();
        // The upload target is the stored MANAGE_URL, or HYConstant.DEFAULT_WEB when none is
        // stored, followed by FINANCE_COLLECT_URL. It is passed to submitFinanceFile together with
        // the fields.
        String url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + HYConstant.FINANCE_COLLECT_URL;
        // The whole file returned by view.getFile() becomes the request body, labelled with the
        // multipart/form-data media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), financeFile);
        Map<String,Object> map = new HashMap<>();
        // The id from view.primaryId() ties the uploaded file to an existing record, so that id
        // must already be known to the view.
        map.put("id", view.primaryId());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .submitFinanceFile(url,map,requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BackData>() {
                    @Override
                    public void onCompleted() {
                        view.hideLoading();
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(BackData backData) {
                        view.hideLoading();
                        // A null reply falls through and only the loading state is cleared.
                        if (backData != null) {
                            // Only status "1" reaches submitFileSucceed. Any other status shows the
                            // server message through onFailed; a null response just hides loading.
                            if ("1".equals(backData.getStatusCode())) {
                              view.submitFileSucceed(backData);
                            } else {
                                view.onFailed(backData.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getCollectionDetail() {
        CloseAccountAddFragment view = (CloseAccountAddFragment) getView();
        // All ids in this method come from the local user table. In submitWord and updateFinance,
        // createBy and dimDepart come from the view instead.
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        int dimPartId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        // functionId stays 0 when belongType is neither "供应商" nor "分包方". For example, an empty
        // belongType sends functionId 0.
        int functionId = 0;
        if("供应商".equals(view.belongType())){
            // The function row is looked up by its stored name. If no row matches, get(0) throws
            // and no request is sent.
            List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("供应商结算管理")).list();
            functionId = functions.get(0).getId();
        }else if("分包方".equals(view.belongType())){
            List<Function> functions = HongYouApplication.getDaoSession().getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分包方结算管理")).list();
            functionId = functions.get(0).getId();
        }
        map.put("createBy",userId);
        map.put("dimDepart",dimPartId);
        map.put("functionId",functionId);
        // primaryId selects which record's detail the server returns.
        map.put("id", view.primaryId());
        map.put("belongType",view.belongType());
        map.put("tenantId", String.valueOf(tenantId));
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFinanceDetail(map
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CollectDetailRes>() {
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
                    public void onNext(CollectDetailRes backData) {
                        view.hideLoading();
                        if (backData != null) {
                            if ("1".equals(backData.getStatusCode())) {
                                view.onDetailArrived(backData);
                            } else {
                                // A non-"1" status shows a fixed message rather than the server's
                                // msg.
                                view.onFailed("获取详情失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void updateFinance() {
        CloseAccountAddFragment view = (CloseAccountAddFragment) getView();

        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("id", view.primaryId());
        map.put("tenantId", view.tenantId()); //租户Id
        map.put("projectId", view.getProjectId()); //项目Id
        map.put("belongType", view.belongType()); //所属类型
        map.put("payType", view.payType()); //支付类型
        map.put("supplierId", view.supplierId()); // 供应商、分包方Id
        map.put("content", view.content()); //摘要
        map.put("money", view.money()); //金额
        map.put("personInfoId", view.personInfoId());
        map.put("checkOutTime", view.checkOutTime()); // 结算日期
        map.put("comment", view.remark()); //备注
        map.put("createBy", view.createBy()); //创建人员Id
        map.put("dimDepart", view.dimDepart()); //所属部门
        // As in the other requests, the token is read fresh from preferences.
        map.put("token",SPTool.getString("token",""));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .updateFinance(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SimpleRes>() {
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
                    public void onNext(SimpleRes cooks) {
                        view.hideLoading();
                        Log.i("TAG", "onNext");

                        if (cooks != null){
                            String statusCode = cooks.getStatusCode();
                            String msg = cooks.getMsg();
                            if ("1".equals(statusCode)) {
                                view.onUpdateRes(cooks);
                            } else {
                                view.onFailed(msg);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * This fills the supplier or subcontractor picker for the selected belongType. It uses the
     * user row ids, not the view's createBy and dimDepart.
     */
    @Override
    public void getSupplierList() {
        CloseAccountAddFragment view = (CloseAccountAddFragment) getView();
        int dimPartId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getDepartId();
        int userId =  HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getUserId();
        int tenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0).getTenantId();
        view.showLoading();
        Map<String,Object> map = new HashMap<>();
        map.put("token",SPTool.getString("token",""));
        // For example, belongType "供应商" sends type "S" and "分包方" sends type "C". Any other value
        // leaves the type key out of the map.
        if("供应商".equals(view.belongType())){
            map.put("type","S");
        }
        if("分包方".equals(view.belongType())){
            map.put("type","C");
        }
        // The request always uses state 0, an empty search name, limitStart 0 and limitEnd 10,
        // whatever the user has typed elsewhere.
        map.put("state",0);
        map.put("createBy",userId);
        map.put("dimDepart",dimPartId);
        map.put("searchName","");
        map.put("limitStart",0);
        map.put("limitEnd",10);
        map.put("tenantId", String.valueOf(tenantId));
        Subscription subscription = HttpRestService.getInstance()
                .getRetrofitService()
                .getFinanceSupplierList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FinanceSupplierBean>() {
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
                    public void onNext(FinanceSupplierBean cooks) {
                        view.hideLoading();
                        // This reply has no status-code check: any non-null reply with a non-null
                        // body goes to setSupplierList, and anything else is silently dropped
                        // after hiding loading.
                        if (cooks != null){
                            if (cooks.getBody() != null){
                                view.setSupplierList(cooks);
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
