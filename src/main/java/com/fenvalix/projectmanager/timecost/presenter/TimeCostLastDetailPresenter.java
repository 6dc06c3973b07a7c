/*
 * Loads a date-filtered count and a paged list for one cost category of a project, and hands each
 * result to the detail fragment. getCount and getList both read the project id, search start time
 * and category label from the attached view. Each builds a new request map that includes the
 * stored token, then picks one Retrofit endpoint by comparing the label against fourteen fixed
 * strings; several labels share an endpoint and are told apart by one extra key. Each request runs
 * on an IO thread, its callbacks run on the Android main thread, and its Subscription is passed to
 * addSubscribe.
 */
package com.fenvalix.projectmanager.timecost.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;
import com.fenvalix.projectmanager.timecost.TimeCostLastDetailFragment;
import com.fenvalix.projectmanager.timecost.contract.TimeCostLastDetailContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 详情界面的 presenter
 */

public class TimeCostLastDetailPresenter extends TimeCostLastDetailContract.Presenter {
    /**
     * Requests the summary count for the category chosen in the view and delivers it through
     * countArrived. Precondition: getView() must return a TimeCostLastDetailFragment, and
     * getType() must return a non-null value, because equals is called on it directly in every
     * branch test. If the label matches none of the fourteen branches, no request is sent and no
     * subscription is added.
     */
    @Override
    public void getCount() {
        // The cast ties this presenter to the concrete fragment, which supplies getProjectId,
        // getSearchStartTime, getType and getSearchName. The local is final so the anonymous
        // subscribers below can capture it and call back into the fragment once the response
        // arrives.
        final TimeCostLastDetailFragment view = (TimeCostLastDetailFragment) getView();
        // The loading indicator is shown before any branch is chosen; only the subscriber
        // callbacks of the branch that runs hide it again.
        view.showLoading();
        // A new map is built on every call, so a key added by one branch (taxFeesType,
        // collectionType or searchName) never carries over into a later request.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        // The token is read from SPTool under the key token, with the shown default used when
        // nothing is stored; every count request carries it.
        map.put("token", SPTool.getString("token", ""));
        // Branches are tested in order with exact, case-sensitive string equality. The fourteen
        // labels are all distinct, so at most one branch runs. The label returned by getType must
        // match one of these literals character for character for any request to be made.
        if (view.getType().equals("人工费")) {
            // 人工费 calls its own count endpoint with only the three common keys.
            // subscribeOn(Schedulers.io()) runs the request off the main thread.
            // observeOn(AndroidSchedulers.mainThread()) moves every callback back onto the main
            // thread, which the callbacks need because they touch the fragment.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMemberSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
                        // Runs after the observable finishes without error. hideLoading is called
                        // here as well as in onNext, so on success the fragment's hideLoading runs
                        // twice and must cope with that.
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        // Under the RxJava contract onCompleted does not follow onError, so this
                        // callback is the only place the indicator is hidden when the request
                        // fails. e.getMessage() can be null, and it is passed to onFailed
                        // unchanged.
                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        // The indicator is hidden before the parsed bean is handed over, so
                        // countArrived already runs with loading dismissed.
                        @Override
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            // The subscription is passed to addSubscribe from the contract's Presenter base class.
            // Every branch does this right after subscribing, and the subscription holds the
            // subscriber that captured the fragment.
            addSubscribe(subscription);
        } else if (view.getType().equals("机械费")) {
            // 机械费 calls the mechanic count endpoint with the same three common keys. Its
            // subscriber body is identical to the one in the 人工费 branch.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMechanicSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            // Every count endpoint in this method yields a
                            // ShowSignedCountByDateBean, so countArrived is the single entry point
                            // for all fourteen categories.
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("材料费")) {// 材料费
            // 材料费 calls the material count endpoint; no extra keys are added to the map.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMaterialSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the message reaches the fragment first, and only then is
                            // the indicator hidden; countArrived is not called for this request.
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        @Override
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("油料费")) {// 油料费
            // 油料费 calls the oil count endpoint with the common keys only.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowOilSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("车辆费")) {// 车辆费
            // 车辆费 calls the vehicle count endpoint with the common keys only.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowVehicleSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("税金")) {// 税金
            // 税金 and 规费 share getShowFeesTaxSignedCountByDate and differ only in taxFeesType: this
            // branch sends 1 and the 规费 branch sends 0. For example, a 税金 request carries
            // projectId, searchStartTime, token and taxFeesType=1.
            map.put("taxFeesType", 1);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowFeesTaxSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("规费")) {// 规费
            // 规费 sends taxFeesType 0 to the same fees-and-tax endpoint that 税金 uses. This single
            // value is the only difference between the two requests.
            map.put("taxFeesType", 0);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowFeesTaxSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("管理费")) {// 管理费
            // 管理费 calls the manage count endpoint with the common keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowManageSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("其他项目费")) {// 其他项目费
            // 其他项目费 calls the item-other count endpoint with the common keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowItemOtherSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("总价措施费")) {// 总价措施费
            // 总价措施费 is the only category that adds searchName. The value is read from the fragment
            // at call time; every other branch leaves this key out.
            map.put("searchName", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowTotalMeasureSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("单价措施费")) {// 单价措施费
            // 单价措施费 calls the unit-measure count endpoint and, unlike 总价措施费, sends no searchName.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowUnitMeasureSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("专业分包")) {// 专业分包
            // 专业分包, 劳务分包 and 清单措施费 all call getShowProAndLaborSignedCountByDate and differ only in
            // collectionType. This branch sends 1, 劳务分包 sends 2 and 清单措施费 sends 3.
            map.put("collectionType", 1);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("劳务分包")) {// 劳务分包
            // collectionType 2 is the value sent for 劳务分包 to the shared endpoint.
            map.put("collectionType", 2);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("清单措施费")) {// 清单措施费
            // collectionType 3 is sent for 清单措施费. This is the last branch, so any label not
            // matched by now ends the method without a request.
            map.put("collectionType", 3);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedCountByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedCountByDateBean>() {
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
                        public void onNext(ShowSignedCountByDateBean data) {
                            view.hideLoading();
                            view.countArrived(data);
                        }
                    });
            // As in every branch, the new subscription is passed to addSubscribe. This line is
            // reached only when the label is 清单措施费.
            addSubscribe(subscription);
        }
    }

    /**
     * Requests one page of signed entries for the chosen category and delivers it through
     * dataArrived. It mirrors getCount branch for branch: the same fourteen labels and the same
     * extra keys (taxFeesType, searchName, collectionType), but list endpoints and two added
     * paging keys. The same preconditions apply: the view must be a TimeCostLastDetailFragment,
     * and getType must be non-null.
     */
    @Override
    public void getList() {
        // The local is captured as final by the subscribers. The cast throws ClassCastException if
        // any other view type is attached.
        final TimeCostLastDetailFragment view = (TimeCostLastDetailFragment) getView();
        // Shown before the category test, as in getCount; the callbacks of the matching branch
        // hide it again.
        view.showLoading();
        // A new map per call keeps each page request independent of the previous one's extra keys.
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", view.getProjectId());
        map.put("searchStartTime", view.getSearchStartTime());
        // limitStart is read from the fragment on every call, so the fragment decides which slice
        // is fetched. For example, if getLimitStart returns 20, the map holds limitStart=20 and
        // limitEnd=10.
        map.put("limitStart", view.getLimitStart());
        // limitEnd is the constant 10 for every category and does not depend on limitStart.
        map.put("limitEnd", 10);
        map.put("token", SPTool.getString("token", ""));
        // 人工费 calls the member list endpoint. The map now carries five keys: projectId,
        // searchStartTime, limitStart, limitEnd and token.
        if (view.getType().equals("人工费")) {
            // The threading matches getCount: the HTTP work runs on an IO scheduler, and
            // dataArrived is delivered on the main thread.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMemberSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
                        @Override
                        public void onCompleted() {
                            Log.i("TAG", "onCompleted");
                            view.hideLoading();
                        }

                        // On failure only onFailed and hideLoading run; dataArrived is not called
                        // for this page request.
                        @Override
                        public void onError(Throwable e) {
                            view.onFailed(e.getMessage());
                            Log.i("TAG", "onError");
                            view.hideLoading();
                        }

                        // dataArrived takes a ShowSignedListByDateBean, and every list endpoint in
                        // this method yields that type.
                        @Override
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("机械费")) {
            // 机械费 calls the mechanic list endpoint with the five common keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMechanicSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("材料费")) {// 材料费
            // 材料费 calls the material list endpoint with no extra keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowMaterialSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("油料费")) {// 油料费
            // 油料费 calls the oil list endpoint with no extra keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowOilSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("车辆费")) {// 车辆费
            // 车辆费 calls the vehicle list endpoint with no extra keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowVehicleSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("税金")) {// 税金
            // 税金 sends taxFeesType 1 to the fees-and-tax list endpoint. This matches the value
            // getCount sends, so the count and the list for this label use the same filter.
            map.put("taxFeesType", 1);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowFeesTaxSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("规费")) {// 规费
            // 规费 sends taxFeesType 0, again matching getCount. If either method changes this
            // value, the count and the list for 规费 would be requested with different filters.
            map.put("taxFeesType", 0);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowFeesTaxSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("管理费")) {// 管理费
            // 管理费 calls the manage list endpoint with no extra keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowManageSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("其他项目费")) {// 其他项目费
            // 其他项目费 calls the item-other list endpoint with no extra keys.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowItemOtherSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("总价措施费")) {// 总价措施费
            // searchName is read from the fragment again rather than reused from getCount. A name
            // that changes between the two calls is therefore sent as its new value.
            map.put("searchName", view.getSearchName());
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowTotalMeasureSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("单价措施费")) {// 单价措施费
            // 单价措施费 calls the unit-measure list endpoint without searchName, matching its count
            // request.
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowUnitMeasureSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("专业分包")) {// 专业分包
            // collectionType 1 for 专业分包 must stay equal to the value used in getCount, or the
            // count and the list for this label would be requested with different values.
            map.put("collectionType", 1);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("劳务分包")) {// 劳务分包
            // collectionType 2 is sent for 劳务分包, the same value getCount uses.
            map.put("collectionType", 2);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            addSubscribe(subscription);
        } else if (view.getType().equals("清单措施费")) {// 清单措施费
            // collectionType 3 is sent for 清单措施费. As the last branch, it is the final chance for a
            // label to match before the method returns without a request.
            map.put("collectionType", 3);
            Subscription subscription = HttpRestService.getInstance().getRetrofitService().getShowProAndLaborSignedListByDate(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ShowSignedListByDateBean>() {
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
                        public void onNext(ShowSignedListByDateBean data) {
                            view.hideLoading();
                            view.dataArrived(data);
                        }
                    });
            // The subscription of the last branch is passed to addSubscribe like all the others.
            // An unmatched label never reaches any of these registrations.
            addSubscribe(subscription);
        }
    }
}
