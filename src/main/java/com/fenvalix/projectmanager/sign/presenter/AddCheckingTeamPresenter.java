/*
 * Sends attendance-group requests to the REST service and routes each reply to
 * AddCheckingTeamFragment. Every operation shows loading, takes the tenant id from the first
 * stored User, and builds a parameter map from fragment getters and the saved token. The call runs
 * on the io scheduler, results are handled on the main thread, and the subscription goes to
 * addSubscribe. Save and edit send the same group fields and differ only in whether the getRulesId
 * value goes out as rulesId or id. Only the name lookup inspects a status code; the other
 * callbacks forward any non-null reply.
 */
package com.fenvalix.projectmanager.sign.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.GroupDetailsBean;
import com.fenvalix.projectmanager.model.bean.ReferNamesRes;
import com.fenvalix.projectmanager.sign.AddCheckingTeamFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class AddCheckingTeamPresenter extends AddCheckingTeamContract.Presenter {
    /**
     * Creates a group from the form: the name, getRulesId as rulesId, the department ids, the
     * partInId string as noAttendanceList, and the group head. A non-null reply goes to
     * dataArrived.
     */
    @Override
    public void saveGroup() {
        final AddCheckingTeamFragment view = (AddCheckingTeamFragment) getView();
        view.showLoading();
        // get(0) throws IndexOutOfBoundsException when no User row is stored, so a saved user must
        // exist before any group call.
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("name", view.getName());
        map.put("rulesId", view.getRulesId());
        // departList and noAttendanceList are put as the strings the fragment returns, not as Java
        // lists.
        map.put("departList", view.getDepartmentIds());
        map.put("noAttendanceList", view.partInId());
        map.put("groupHead", view.getGroupHead());
        // If no token is stored, the empty default is sent under the "token" key.
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().saveGroup(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
                .subscribe(new Subscriber<FeedBackRes>() {
                    @Override
                    public void onCompleted() {
                        Log.i("TAG", "onCompleted");
                        view.hideLoading();
                    }

                    // onError ends the stream in place of onCompleted, so loading is hidden here
                    // too and the throwable's message is passed to onFailed.
                    @Override
                    public void onError(Throwable e) {
                        view.onFailed(e.getMessage());
                        Log.i("TAG", "onError");
                        view.hideLoading();

                    }

                    @Override
                    public void onNext(FeedBackRes banZuDetails) {
                        // hideLoading also runs in onCompleted. Calling it first here clears the
                        // indicator before the view reacts to the reply.
                        view.hideLoading();
                        if (banZuDetails != null) {
                            view.dataArrived(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Sends the same fields as saveGroup, except that the getRulesId value goes under id instead
     * of rulesId. A non-null reply goes to editCheckingTeam.
     */
    @Override
    public void editGroup() {
        final AddCheckingTeamFragment view = (AddCheckingTeamFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("name", view.getName());
        map.put("id", view.getRulesId());
        map.put("departList", view.getDepartmentIds());
        map.put("noAttendanceList", view.partInId());
        map.put("groupHead", view.getGroupHead());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().editGroup(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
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
                            view.editCheckingTeam(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Deletes by getGroupId rather than getRulesId, sending only tenantId, id and token. A
     * non-null reply goes to deleteCheckingTeam.
     */
    @Override
    public void deleteGroup() {
        final AddCheckingTeamFragment view = (AddCheckingTeamFragment) getView();
        view.showLoading();
        List<User> userList = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        int tenantId = userList.get(0).getTenantId();
        Map<String, Object> map = new HashMap<>();
        map.put("tenantId", tenantId);
        map.put("id", view.getGroupId());
        String token = SPTool.getString("token", "");
        map.put("token",token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteGroup(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread())  // onSucceed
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
                            view.deleteCheckingTeam(banZuDetails);
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Looks up names for the ids in partInId through getCopyTo. Unlike the other methods, it reads
     * the User table before fetching the view and showing loading.
     */
    @Override
    public void getReferNames() {
        int tenantId;
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = list.get(0).getTenantId();
        final AddCheckingTeamFragment view = (AddCheckingTeamFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("copyToIds",view.partInId());
        map.put("tenantId", tenantId);
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCopyTo(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread()) // onSucceed
                .subscribe(new Subscriber<ReferNamesRes>() {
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
                    public void onNext(ReferNamesRes backData) {
                        // Loading is hidden before the status check, so it is cleared on both the
                        // success branch and the failure branch.
                        view.hideLoading();
                        // A null reply skips both branches, so neither refersArrived nor onFailed
                        // runs.
                        if (backData != null) {
                            String code = backData.getStatusCode();
                            // Only statusCode "1" reaches refersArrived. Any other code is
                            // reported through onFailed after loading is hidden.
                            if ("1".equals(code)) {
                                view.refersArrived(backData);
                            } else {
                                view.onFailed("获取人员失败");
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
    /**
     * Loads the group details using getRulesId as id. Any non-null GroupDetailsBean goes to
     * getCheckingDetails without a check of its contents.
     */
    @Override
    public void getDetails() {
        int tenantId;
        List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
        tenantId = list.get(0).getTenantId();
        final AddCheckingTeamFragment view = (AddCheckingTeamFragment) getView();
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("id",view.getRulesId());
        map.put("tenantId", tenantId);
        String token = SPTool.getString("token", "");
        map.put("token", token);
        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getGroupDetails(map)
                .subscribeOn(Schedulers.io())               // doInBackground
                .observeOn(AndroidSchedulers.mainThread()) // onSucceed
                .subscribe(new Subscriber<GroupDetailsBean>() {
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
                    public void onNext(GroupDetailsBean backData) {
                        view.hideLoading();
                        if (backData != null) {
                            view.getCheckingDetails(backData);
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
