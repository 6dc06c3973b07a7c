/*
 * Presenter for the checking-rule screen: it loads one rule's details and saves or edits a rule.
 * Every call takes the tenant id from the first locally stored user, plus the saved token and
 * fields of the attached CheckingRuleFragment. It sends one request on an io thread and delivers
 * the reply on the main thread to a fragment callback, reporting failures through onFailed.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.RuleDetailsBean;
import com.fenvalix.projectmanager.sign.CheckingRuleFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class CheckingRulePresenter extends CheckingRuleContract.Presenter {
    /**
     * Creates a rule from the view's state. The classes id is sent under key id and the details
     * string under locationList, together with module id, scheduling way, scheduling date id and
     * group id. A non-null reply goes to addAttendance.
     */
    @Override
    public void getSaveCheckingRule() {
        final CheckingRuleFragment view = (CheckingRuleFragment) getView();
        view.showLoading();

        // Row 0 of the unfiltered query supplies the tenant id; an empty user table makes get(0)
        // throw before any request is made.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        map.put("locationList", view.getDetails());
        map.put("modelId", view.getMoudleId());
        map.put("schedulingWay", view.getSchedulingWay());
        map.put("schedulingDateId", view.getSchedulingDateId());
        map.put("groupId", view.getGroupId());
        map.put("token", SPTool.getString("token", ""));

        // saveRule gets the map as its only argument, and its FeedBackRes reply is passed to the
        // view unchanged.
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // On failure only onError runs, not onCompleted, so the indicator is cleared
                    // here as well.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();
                    }

                    @Override
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.addAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Loads the rule identified by the view's classes id; only tenant, id and token are sent. A
     * non-null RuleDetailsBean goes to dataRuleDetails.
     */
    @Override
    public void getRuleDetails() {
        final CheckingRuleFragment view = (CheckingRuleFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getRuleDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RuleDetailsBean>() {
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

                    // hideLoading here and again in onCompleted both run on success; a null reply
                    // leaves the view unchanged.
                    @Override
                    public void onNext(RuleDetailsBean banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataRuleDetails(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Edits an existing rule with the same seven keys as getSaveCheckingRule. HashMap ignores
     * insertion order, so the differing put order has no effect. Only the endpoint, editRule, and
     * the callback, editAttendance, differ from saving.
     */
    @Override
    public void getEditCheckingRule() {
        final CheckingRuleFragment view = (CheckingRuleFragment) getView();
        view.showLoading();

        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();  // 获取本地数据库中存储的数据
        //获取当前用户的租户id
        int tenantId = userList.get(0).getTenantId();

        Map<String, Object> map = new HashMap<>();

        map.put("tenantId", tenantId);
        map.put("id", view.getClassesId());
        map.put("locationList", view.getDetails());
        map.put("modelId", view.getMoudleId());
        map.put("groupId", view.getGroupId());
        map.put("schedulingWay", view.getSchedulingWay());
        map.put("schedulingDateId", view.getSchedulingDateId());
        map.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editRule(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeedBackRes>() {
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
                    public void onNext(FeedBackRes banZuDetails) {
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.editAttendance(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
