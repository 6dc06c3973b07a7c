/*
 * Loads one page of site equipment for a list screen whose kind is chosen by the fragment's type
 * string. getList always sends the token and project id, then the type picks the endpoint:
 * getEnvironmentMonitorAll for "1", getElevatorActionAll for "2", getCraneMonitorActionAll for "3"
 * and "5", and getUnloadPlatformList for "4". Types other than "4" page by limitStart with a fixed
 * limitEnd of 10, filter by serialNo and feed a SiteListBean to setList. Type "4" pages by pageNum
 * with pageSize 10, filters by searchName and feeds an UnloadPlatformListBean to setList1.
 */
package com.fenvalix.projectmanager.smartsite.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.smartsite.SiteListFragment;
import com.fenvalix.projectmanager.smartsite.contract.SiteListContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SiteListPresenter extends SiteListContract.Presenter {
    @Override
    public void getList() {
        // Requires a SiteListFragment as the attached view; the final local is captured by every
        // Subscriber in the branches below.
        final SiteListFragment view = (SiteListFragment) getView();
        // showLoading runs before the type check, so for a type outside "1" to "5" no request is
        // sent and nothing here hides the indicator again.
        view.showLoading();
        Map<String, Object> map = new HashMap<>();
        // Token and projectId are shared by all branches; each branch adds its own paging and
        // search keys to this same map.
        map.put("token", SPTool.getString("token", ""));
        map.put("projectId", view.getProId());
        // getType() must not return null, since equals is called on it in each condition; the
        // literals must match exactly, e.g. "01" matches no branch.
        if (view.getType().equals("1")) {
            map.put("limitStart", view.getLimitStart());
            // limitEnd is the constant 10 whatever the offset: with limitStart 20 the map holds
            // limitStart 20 and limitEnd 10.
            map.put("limitEnd", 10);
            // The search text goes out under the key serialNo for this endpoint.
            map.put("serialNo", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getEnvironmentMonitorAll(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SiteListBean>() {
                        // onCompleted and onError are exclusive terminal events in RxJava 1, so on
                        // success loading is hidden once in onNext and once here.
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
                        public void onNext(SiteListBean data) {
                            view.hideLoading();
                            // A null payload is skipped, so setList never receives null; the
                            // loading indicator is still hidden first.
                            if (data != null) {
                                view.setList(data);
                            }
                        }
                    });
            // Each branch registers only its own subscription, and exactly one branch runs per
            // call.
            addSubscribe(subscription);
        } else if (view.getType().equals("2")) {
            map.put("limitStart", view.getLimitStart());
            map.put("limitEnd", 10);
            map.put("serialNo", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getElevatorActionAll(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SiteListBean>() {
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
                        public void onNext(SiteListBean data) {
                            view.hideLoading();
                            if (data != null) {
                                view.setList(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("3")) {
            // Type "3" and type "5" build the same map and call the same getCraneMonitorActionAll
            // endpoint.
            map.put("limitStart", view.getLimitStart());
            map.put("limitEnd", 10);
            map.put("serialNo", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCraneMonitorActionAll(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SiteListBean>() {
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
                        public void onNext(SiteListBean data) {
                            view.hideLoading();
                            if (data != null) {
                                view.setList(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("4")) {
            // This branch pages by page number instead of an offset: pageNum from the view,
            // pageSize 10, and the search text under searchName rather than serialNo.
            map.put("pageNum", view.getPageNum());
            map.put("pageSize", 10);
            map.put("searchName", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getUnloadPlatformList(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UnloadPlatformListBean>() {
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
                        public void onNext(UnloadPlatformListBean data) {
                            view.hideLoading();
                            if (data != null) {
                                // Results of this type go to setList1, the view's separate setter
                                // that takes an UnloadPlatformListBean.
                                view.setList1(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("5")) {
            map.put("limitStart", view.getLimitStart());
            map.put("limitEnd", 10);
            map.put("serialNo", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getCraneMonitorActionAll(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SiteListBean>() {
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
                        public void onNext(SiteListBean data) {
                            view.hideLoading();
                            if (data != null) {
                                view.setList(data);
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
