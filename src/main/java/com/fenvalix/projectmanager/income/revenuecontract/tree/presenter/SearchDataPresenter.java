/*
 * Backs the search screen with two requests. searchData sends the typed name, status and project
 * id to getItemBillList. addData sends the chosen ids to saveItemBillVoAction. Both read the token
 * from SPTool and both run on the IO scheduler with callbacks on the main thread. Each callback
 * hides loading and, on success, hands a non-null result to the view; on failure it hands the
 * error message to onFailed. The view must be a SearchDataFragment, and its getStatus value
 * decides both the rows searched and the field the saved ids go into.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.income.revenuecontract.tree.SearchDataFragment;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchDataPresenter extends SearchDataContract.Presenter {
	@Override
	public void searchData() {
		final SearchDataFragment view = (SearchDataFragment) getView();

		int userId = SPTool.getInt("USER_ID", -1);
		Map<String, Object> map = new HashMap<>();
		String token = SPTool.getString("token", "");
		map.put("token", token);
		// The view's search text is sent as the name filter, alongside the same status and type
		// used by the tab lists.
		map.put("name", view.getSearchName());
		map.put("status", view.getStatus());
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
					public void onNext(BillBean datas) {
						view.hideLoading();
						// A null result only clears loading and leaves the view's data unchanged.
						if (datas != null) {
							view.setSuccess(datas);
						}
					}
				});


		addSubscribe(subscription);
	}

	@Override
	public void addData(String ids) {
		final SearchDataFragment view = (SearchDataFragment) getView();

		view.showLoading();
		int createbyId = SPTool.getInt("USER_ID", -1);
		Map<String, Object> map = new HashMap<>();
		String token = SPTool.getString("token", "");
		map.put("token", token);
		// Status "B" sends the ids as itemBillIds, and any other status, such as "M", sends them
		// as measureIds, so only one of the two fields is filled per call.
		if (view.getStatus().equals("B")) {
			map.put("itemBillIds", ids);
		} else {
			map.put("measureIds", ids);
		}
		// Sent as -1 when no USER_ID has been stored.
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
