/*
 * Loads the list for the measure tab. getData sends the stored token, status "M", the view's
 * project id and a fixed type to getItemBillList. The request runs on the IO scheduler and its
 * result is delivered on the main thread. There, loading is hidden and the BillBean goes to
 * dataArrived, or onFailed receives the error message. The subscription is handed to addSubscribe
 * in the base presenter.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.revenuecontract.tree.ChoseMeasureFragment;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ChoseMeasurePresenter extends ChoseMeasureContract.Presenter {
	@Override
	public void getData() {
		// The cast means this presenter only works when its view is a ChoseMeasureFragment.
		final ChoseMeasureFragment view = (ChoseMeasureFragment) getView();

		// list.get(0) below needs at least one user row in the local database, otherwise it throws
		// before any request is made.
		List<User> list = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();

		int tenantId = list.get(0).getTenantId().intValue();
		int userId = SPTool.getInt("USER_ID", -1);
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		String token = SPTool.getString("token", "");
		map.put("token", token);
		// "M" selects measure rows, in contrast to the branch tab's "B".
		map.put("status", "M");
		map.put("projectId", view.projectId());
		map.put("type", "清单");

		Subscription subscription = HttpRestService.getInstance()
				.getRetrofitService()
				.getItemBillList(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BillBean>() {
					@Override
					public void onCompleted() {
						view.hideLoading();
						Log.i("TAG", "onCompleted");
					}

					@Override
					public void onError(Throwable e) {
						view.onFailed(e.getMessage());
						view.hideLoading();
						Log.i("TAG", "onError");
					}

					@Override
					public void onNext(BillBean data) {
						view.hideLoading();
						view.dataArrived(data);


					}
				});


		addSubscribe(subscription);
	}

}
