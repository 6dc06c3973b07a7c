/*
 * Fetches the details of one material stock record and hands them to the details view.
 * getRepertoryDetails delegates to getDetails. That method builds a request map from three values:
 * the stock code from the view, the tenant id of the first locally stored user, and the saved
 * token. The call runs on an IO thread and its results come back on the Android main thread. The
 * loading indicator is shown before the request and hidden on completion or on error, and the
 * subscription is registered through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryDetailsFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract.MaterialRepertoryDetailsContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryDetailsBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialRepertoryDetailsPresenter extends MaterialRepertoryDetailsContract.Presenter {

	public MaterialRepertoryDetailsPresenter() {
	}

	@Override
	public void getRepertoryDetails() {
		getDetails();
	}

	/*
	材料库存详情
	 */
	private void getDetails() {
		// The cast assumes the attached view is a MaterialRepertoryDetailsFragment; any other view
		// type throws ClassCastException here.
		final MaterialRepertoryDetailsFragment view = (MaterialRepertoryDetailsFragment) getView();
		// get(0) throws IndexOutOfBoundsException when no user is stored locally, so a user must
		// be saved before this request runs.
		User userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
		int tenantId = userTenantId.getTenantId();

		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("code", view.getCode());
		map.put("tenantId", tenantId);
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialRepertoryDetails(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MaterialRepertoryDetailsBean>() {
					@Override
					public void onCompleted() {
						Log.i("TAG", "onCompleted");
						view.hideLoading();
					}

					@Override
					public void onError(Throwable e) {
						// The error message goes to the view before the indicator is hidden;
						// onCompleted is not called after onError, so the indicator is hidden here
						// too.
						view.onFailed(e.getMessage());
						Log.i("TAG", "onError");
						view.hideLoading();
					}

					@Override
					public void onNext(MaterialRepertoryDetailsBean materialRepertoryDetailsBean) {
						// A null response or body is skipped silently, so the view then only gets
						// hideLoading from onCompleted and no data.
						if (materialRepertoryDetailsBean != null && materialRepertoryDetailsBean.getBody() != null) {
							MaterialRepertoryDetailsBean.BodyBean.MaterialStockBean details = materialRepertoryDetailsBean.getBody().getMaterialStock();

							view.dataArrived(details);
						}
					}
				});
		addSubscribe(subscription);
	}
}
