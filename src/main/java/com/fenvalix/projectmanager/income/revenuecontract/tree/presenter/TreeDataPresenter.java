/*
 * Saves the nodes chosen in the tree screen. addData sends both id strings together with the
 * token, the stored user id and the view's project id to saveItemBillVoAction. The call runs on
 * the IO scheduler and its callbacks run on the main thread. Each callback hides loading; a
 * non-null result is passed to setSaveSuccess, and an error message is passed to onFailed. The
 * subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.revenuecontract.tree.TreeDataFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TreeDataPresenter extends TreeDataContract.Presenter {
	@Override
	public void addData(String itemBillIds, String measureIds) {
		// The cast means this presenter only works when its view is a TreeDataFragment.
		final TreeDataFragment view = (TreeDataFragment) getView();

		view.showLoading();
		// Defaults to -1 when no USER_ID has been stored.
		int createbyId = SPTool.getInt("USER_ID", -1);
		Map<String, Object> map = new HashMap<>();
		String token = SPTool.getString("token", "");
		map.put("token", token);
		// Unlike SearchDataPresenter.addData, both id fields are always sent, so the item ids and
		// the measure ids are saved in one call.
		map.put("itemBillIds", itemBillIds);
		map.put("measureIds", measureIds);
		map.put("userId", createbyId);
		map.put("projectId", view.projectId());


		Subscription subscription = HttpRestService.getInstance()
				.getRetrofitService()
				.saveItemBillVoAction(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ItemBillVoActionBean>() {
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
					public void onNext(ItemBillVoActionBean datas) {
						view.hideLoading();
						if (datas != null) {
							view.setSaveSuccess(datas);
						}
					}
				});

		addSubscribe(subscription);
	}
}
