/*
 * Builds the request maps for the cost-item add and edit form and sends them through the shared
 * Retrofit service. It also loads the unit list the form offers. Each method casts the attached
 * view, shows loading, reads the tenant from the first stored user row and fills a map from the
 * view and its CustomBean. It then runs the call on an IO thread, handles the result on the main
 * thread and registers the subscription with addSubscribe. Loading is hidden in onNext,
 * onCompleted and onError, so both success and failure clear it. Add and edit differ only in their
 * keys and endpoint, and both report back through one view callback.
 */
package com.fenvalix.projectmanager.costmanager.measureprogram.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.costmanager.measureprogram.fragment.MeasureProgramAddFragment;
import com.fenvalix.projectmanager.costmanager.measureprogram.presenter.contract.MeasureProgramAddContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CustomBean;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.DaoSession;
import www.hy.com.Function;
import www.hy.com.FunctionDao;

public class MeasureProgramAddPresenter extends MeasureProgramAddContract.Presenter {

    //获取单位
    @Override
    public void getUnitList() {
        // The cast ties this presenter to MeasureProgramAddFragment. Any other view attached
        // through the contract fails here with a ClassCastException before anything is shown or
        // sent.
        final MeasureProgramAddFragment view = (MeasureProgramAddFragment) getView();

        view.showLoading();
        final Subscription subscription;
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // Requires at least one row in the user table, because get(0) on an empty query result
        // throws instead of returning null. Only the first row's tenant is used, however many
        // users are stored.
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        // greenDAO's unique() returns null when no function record has this name, which is why
        // functionId is added only conditionally below. It throws if more than one record matches.
        Function manage = daoSession.getFunctionDao().queryBuilder().where(FunctionDao.Properties.FunctionName.eq("分部分项")).unique();
        final Map<String, Object> map = new HashMap<>();
        // Both range bounds are sent as empty strings rather than numbers, unlike the list
        // request, which sends an explicit start and a fixed end.
        map.put("limitStart", "");
        map.put("limitEnd", "");
        // Here the tenant goes out in string form, so tenant 12 is sent as "12". The add and edit
        // maps put the raw int instead.
        map.put("tenantId", String.valueOf(mTenantId));
        if (manage != null) {
            // The Long primary key is narrowed with intValue(), so an id above Integer.MAX_VALUE
            // would arrive wrapped to a different number.
            map.put("functionId", manage.getId().intValue());
        }
        map.put("token", SPTool.getString("token", ""));
        subscription = HttpRestService.getInstance().getRetrofitService().getDanWei(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<DanweiData>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        // On success RxJava calls onNext and then onCompleted, so hideLoading runs
                        // twice. The view's hideLoading must tolerate being called when nothing is
                        // showing.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures end the stream here without onNext or
                        // onCompleted, so loading has to be hidden in this branch too or it would
                        // stay on screen.
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(DanweiData danweiData) {
                        view.hideLoading();
                        // result2 is computed with the short-circuit &&, so getBody() is never
                        // called on a null response. The later non-short-circuit & therefore adds
                        // nothing beyond result2.
                        Boolean result1 = danweiData != null;
                        Boolean result2 = result1 && danweiData.getBody() != null;
                        if (result1 & result2) {
                            // The whole DanweiData is passed on, not only its body, so the
                            // fragment extracts the units itself.
                            view.setUnitList(danweiData);
                        }
                    }
                });

        // The subscription is handed to the base presenter's addSubscribe rather than kept in a
        // field here.
        addSubscribe(subscription);
    }

    //新建提交
    @Override
    public void sendAddRequest() {
        // The view must already have filled its CustomBean, parent id and project id. A null bean
        // fails at the first getter, after loading has been shown.
        final MeasureProgramAddFragment view = (MeasureProgramAddFragment) getView();

        view.showLoading();
        final Subscription subscription;
        DaoSession daoSession = HongYouApplication.getDaoSession();
        // Two separate queries read the same first user row, one for the tenant and one for the
        // department. Both depend on the user table being non-empty.
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();
        final int departId = daoSession.getUserDao().queryBuilder().list().get(0).getDepartId();

        final Map<String, Object> map = new HashMap<>();
        CustomBean bean = view.getBean();
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", mTenantId);
        // The user id is read from preferences three times, for owner, creator and updater, with
        // the same fallback argument. All three keys therefore always carry the same value in one
        // request.
        map.put("ownerid", SPTool.getInt("USER_ID", -101));
        map.put("dimdepart", departId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("unit", bean.getUnit());
        map.put("type", bean.getType());
        map.put("radices", bean.getRadices());
        map.put("radicesremark", bean.getRadicesremark());
        map.put("rate", bean.getRate());
        // The status is fixed to "M" in every request this feature sends, including edit, detail,
        // delete, list and chart.
        map.put("status", "M");
        map.put("workcontent", bean.getWorkcontent());
        map.put("planQuantity", bean.getPlanquantity());
        map.put("planPrice", bean.getPlanprice());
        map.put("planTotalPrice", bean.getPlantotalprice());
        // The predict keys are copied one to one from the bean. Null getters still put a key with
        // a null value, since HashMap accepts null values.
        map.put("predictprice", bean.getPredictprice());//策划价
        map.put("predicttotal", bean.getPredicttotal());//策划总额
        map.put("predictquantities", bean.getPredictquantities());//策划工程量
        map.put("predictlaborfee", bean.getPredictlaborfee());//策划人工费
        map.put("predictmaterialfee", bean.getPredictmaterialfee());//策划材料费
        map.put("predictmachinefee", bean.getPredictmachinefee());//策划机械费
        map.put("predictbegindate", bean.getPredictbegindate());//策划预开始日期
        map.put("predictenddate", bean.getPredictenddate());//策划预结束日期
        map.put("createby", SPTool.getInt("USER_ID", -101));
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkAddRequest(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            // Any non-null response is forwarded whatever its status. The fragment
                            // decides from the RequestStatusBean whether the add succeeded.
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }

    //编辑提交
    @Override
    public void sendEditRequest() {
        // Edit sends the record's id and only updateby. It omits the ownerid, dimdepart and
        // createby keys that the add request sets, so no department query is made here.
        final MeasureProgramAddFragment view = (MeasureProgramAddFragment) getView();

        view.showLoading();
        final Subscription subscription;
        DaoSession daoSession = HongYouApplication.getDaoSession();
        final int mTenantId = daoSession.getUserDao().queryBuilder().list().get(0).getTenantId();

        final Map<String, Object> map = new HashMap<>();
        CustomBean bean = view.getBean();
        // view.getItemId() selects the record being edited. The add map has no id key.
        map.put("id", view.getItemId());
        map.put("parentId", view.getParentId());
        map.put("projectId", view.getProjectId());
        map.put("tenantId", mTenantId);
        map.put("code", bean.getCode());
        map.put("name", bean.getName());
        map.put("unit", bean.getUnit());
        map.put("type", bean.getType());
        map.put("radices", bean.getRadices());
        map.put("radicesremark", bean.getRadicesremark());//依据说明
        map.put("rate", bean.getRate());//比重
        map.put("status", "M");
        map.put("workcontent", bean.getWorkcontent());
        map.put("planQuantity", bean.getPlanquantity());
        map.put("planPrice", bean.getPlanprice());
        map.put("planTotalPrice", bean.getPlantotalprice());
        map.put("predictprice", bean.getPredictprice());//策划价
        map.put("predicttotal", bean.getPredicttotal());//策划总额
        map.put("predictquantities", bean.getPredictquantities());//策划工程量
        map.put("predictlaborfee", bean.getPredictlaborfee());//策划人工费
        map.put("predictmaterialfee", bean.getPredictmaterialfee());//策划材料费
        map.put("predictmachinefee", bean.getPredictmachinefee());//策划机械费
        map.put("predictbegindate", bean.getPredictbegindate());//策划预开始日期
        map.put("predictenddate", bean.getPredictenddate());//策划预结束日期
        map.put("updateby", SPTool.getInt("USER_ID", -101));
        map.put("token", SPTool.getString("token", ""));
        subscription = HttpRestService.getInstance().getRetrofitService().sendBranchWorkEditRequest(map)
                .subscribeOn(Schedulers.io())            // 在 IO 线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())    // 回到主线程去处理请求结果
                .subscribe(new Subscriber<RequestStatusBean>() {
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
                    public void onNext(RequestStatusBean danweiData) {
                        view.hideLoading();
                        if (danweiData != null) {
                            // Edit results go to the same getAddRequestStatus callback as add, so
                            // the fragment handles both outcomes in one method.
                            view.getAddRequestStatus(danweiData);
                        }
                    }
                });

        addSubscribe(subscription);
    }
}
