/*
 * Loads and updates the signed-in user's departments for NowDepartmentFragment. Both methods read
 * the stored User from the greenDAO session, add the "token" preference, and call Retrofit on the
 * io scheduler with results delivered on the main thread. getDepartments sends the user's own
 * departId as dimDepart, while modifyDepartments sends the department id and id string taken from
 * the fragment. Non-null responses are passed to the view unchanged, with no status check.
 */
package com.fenvalix.projectmanager.presenter.nowdepartment;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.NowDepartmentFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CurrentDepartmentListBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class NowDepartmentPresenter extends NowDepartmentContract.Presenter {



    @Override
    public void getDepartments() {
        // The cast requires the attached view to be a NowDepartmentFragment.
        final NowDepartmentFragment view = (NowDepartmentFragment) getView();
        // unique() expects a single stored User; with none it yields null and the next line throws
        // a NullPointerException.
        User userUnique = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();
        Integer userId = userUnique.getUserId();
        Integer departId = userUnique.getDepartId();
        view.showLoading();

        Map<String,Object> map = new HashMap<>();
        map.put("userId",userId);
        map.put("dimDepart",departId);
        map.put("token", SPTool.getString("token",""));
        //请求数据
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .getDepartments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurrentDepartmentListBean>() {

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
                    public void onNext(CurrentDepartmentListBean cooks) {
                        // A null response gives the view no callback; the loading state is hidden
                        // either way.
                        view.hideLoading();
                        if(cooks!=null){
                            view.onCurrentDepartmentsArrived(cooks);
                        }
                    }
                });
        // The subscription is registered with BasePresenter alongside the other requests.
        addSubscribe(rxSubscription);
    }


    @Override
    public void modifyDepartments() {
        final NowDepartmentFragment view = (NowDepartmentFragment) getView();
        view.showLoading();
        // Takes the first stored User rather than calling unique(), so several rows are tolerated,
        // but an empty table throws IndexOutOfBoundsException before any request is made.
        User user = (HongYouApplication.getDaoSession()).getUserDao().queryBuilder().list().get(0);
        Map<String,Object> map = new HashMap<>();
        map.put("userId",user.getUserId());
        // Unlike getDepartments, dimDepart here is the department id the fragment currently holds,
        // not the stored user's departId.
        map.put("dimDepart",view.getDepartmentId());
        map.put("departIds",view.getDepartIds());
        map.put("token",SPTool.getString("token",""));
        Subscription rxSubscription = HttpRestService.getInstance().getRetrofitService()
                .modifyDefaultDepartment(map)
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
                        if(backData!=null){
                            // The BackData is forwarded without inspecting its contents, so the
                            // fragment decides whether the change succeeded.
                            view.onModifyArrived(backData);
                        }
                    }
                });
        addSubscribe(rxSubscription);
    }
}
