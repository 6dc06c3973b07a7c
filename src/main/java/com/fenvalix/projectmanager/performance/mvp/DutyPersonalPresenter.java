/*
 * Drives the scoring screen in PerformanceScoresFragment through two independent calls.
 * getScorePatterns loads the score pattern for the fragment's project, adding the stored user as
 * checker when one exists, and hands the full response to the view. commitScores serializes the
 * fragment's ScoreSaveBean to JSON and posts it with the token, returning a ScoreRes. Each call
 * shows loading, runs on the IO scheduler, reports on the main thread and is registered through
 * addSubscribe.
 */
package com.fenvalix.projectmanager.performance.mvp;

import android.util.Log;

import com.google.gson.Gson;
import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.DutyScoresBean;
import com.fenvalix.projectmanager.model.bean.ScoreRes;
import com.fenvalix.projectmanager.performance.PerformanceScoresFragment;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class DutyPersonalPresenter extends DutyPersonalContract.Presenter {
    @Override
    public void getScorePatterns() {
        final PerformanceScoresFragment view = (PerformanceScoresFragment) getView();
        // The User lookup happens before showLoading; unique() returns null on an empty table, and
        // the request then goes out without a checker entry.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().unique();


        view.showLoading();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("pid", view.getProId());
        if (user != null) {
            stringObjectMap.put("checker", user.getUserId());
        }
        stringObjectMap.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().getScorePatterns(stringObjectMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<DutyScoresBean>() {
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
                    public void onNext(DutyScoresBean scoresBean) {
                        view.hideLoading();
                        if (scoresBean != null) {
                            String code = scoresBean.getCode();
                            // Code "1" hands the entire DutyScoresBean, not just its data, to the
                            // view; other codes report the server msg. hideLoading also runs again
                            // in onCompleted.
                            if ("1".equals(code)) {
                                view.onScoresPatternArrived(scoresBean);
                            } else {
                                view.onFailed(scoresBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void commitScores() {
        final PerformanceScoresFragment view = (PerformanceScoresFragment) getView();
        view.showLoading();
        // The request body holds just two entries: the Gson text of getJson() under "json" and the
        // token. A fresh Gson instance is made per call.
        Map<String, Object> stringObjectMap = new HashMap<>();
        Gson gson = new Gson();
        stringObjectMap.put("json", gson.toJson(view.getJson()));
        stringObjectMap.put("token", SPTool.getString("token", ""));

        Subscription subscription = HttpRestService.getInstance().getRetrofitService().commitScores(stringObjectMap)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ScoreRes>() {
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
                    public void onNext(ScoreRes scoresBean) {
                        view.hideLoading();
                        if (scoresBean != null) {
                            String code = scoresBean.getCode();
                            // Code "1" passes the ScoreRes on as the save confirmation; any other
                            // code shows its msg through onFailed, and a null body produces
                            // neither.
                            if ("1".equals(code)) {
                                view.onScoreSaveArrived(scoresBean);
                            } else {
                                view.onFailed(scoresBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
