/*
 * Loads data for the material stock screen through three independent requests: the project list,
 * the bill (清单) names of a project, and a page of stock records. Each public contract method
 * delegates to a private method. That method builds a parameter map with the tenant id of the
 * first stored user and the saved token, calls the Retrofit service on an IO thread, and delivers
 * the result to the MaterialRepertoryFragment on the main thread. Results go to dataArrived,
 * dataBack and dataMaterialRepertory respectively. Each request hides the loading indicator on
 * completion or error.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.fragment.MaterialRepertoryFragment;
import com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract.MaterialRepertoryContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class MaterialRepertoryPresenter extends MaterialRepertoryContract.Presenter {

	/**
	 * Starts true, so stock queries show the loading indicator until a caller turns it off.
	 */
	private boolean loadingShow = true;

	/**
	 * Affects only getRepertory; the project and bill name requests always call showLoading.
	 * hideLoading runs regardless of this flag.
	 */
	public void setLoading(boolean isLoading) {
		this.loadingShow = isLoading;
	}

	public MaterialRepertoryPresenter() {
	}

	@Override
	public void selectProjectName() {
		getProjectName();
	}

	@Override
	public void selectQingdanName() {
		getQingDanName();
	}

	@Override
	public void repertory() {
		getRepertory();
	}

	/*
	材料库存切换工程名称，展示每个工程对应的材料库存
	 */
	private void getProjectName() {
		final MaterialRepertoryFragment view = (MaterialRepertoryFragment) getView();

		// As in each request here, get(0) throws IndexOutOfBoundsException if no user row exists.
		User userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
		int tenantId = userTenantId.getTenantId();

		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("tenantId", tenantId);
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectProjectName(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SelectProjectNameData>() {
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
					public void onNext(SelectProjectNameData selectProjectNameData) {
						if (selectProjectNameData != null && selectProjectNameData.getBody() != null) {
							List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody().getProjectInfoModels();

							// The project list goes to dataArrived; bill names use dataBack, so
							// the fragment can tell the two results apart.
							view.dataArrived(projectName);
						}
					}
				});
		addSubscribe(subscription);
	}

	/*
	查询该工程的清单的名称用于清单查询
	 */
	private void getQingDanName() {
		final MaterialRepertoryFragment view = (MaterialRepertoryFragment) getView();

		User userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
		int tenantId = userTenantId.getTenantId();

		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		// String.valueOf on a null String yields the text "null", so a missing project id is sent
		// as that word rather than left out.
		map.put("id", String.valueOf(view.getPorjectId()));
		// The bill name request always uses limitStart 0 and limitEnd 10, with no paging taken
		// from the view.
		map.put("limitStart", 0);
		map.put("limitEnd", 10);
		map.put("tenantId", tenantId);
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().selectQingDanName(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<SelectQingDanNameData>() {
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
					public void onNext(SelectQingDanNameData selectQingDanNameData) {
						if (selectQingDanNameData != null && selectQingDanNameData.getBody() != null) {
							List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody().getItemBillModels();

							view.dataBack(qingdanName);
						}
					}
				});
		addSubscribe(subscription);
	}

	/*
	材料库存清单查询
	 */
	private void getRepertory() {
		final MaterialRepertoryFragment view = (MaterialRepertoryFragment) getView();

		User userTenantId = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
		int tenantId = userTenantId.getTenantId();

		// When setLoading(false) was called, no indicator is shown, but hideLoading is still
		// called on completion or error.
		if (loadingShow) {
			view.showLoading();
		}

		Map<String, Object> map = new HashMap<>();
		map.put("searchStartTime", view.getOtherTime());
		map.put("searchEndTime", view.getStartTime());
		map.put("projectId", view.getPorjectId());
		map.put("buildDepartId", view.getBuildDepartId());
		// The start offset comes from the view, so repeated calls can move through pages; limitEnd
		// stays fixed at "10".
		map.put("limitStart", view.getStartLimit());
		map.put("limitEnd", "10");
		map.put("tenantId", tenantId);
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getMaterialRepertory(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<MaterialRepertoryBean>() {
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
					public void onNext(MaterialRepertoryBean materialRepertoryBean) {
						// Unlike the other two callbacks, this passes the whole bean, so the
						// fragment extracts the list and paging data itself.
						if (materialRepertoryBean != null && materialRepertoryBean.getBody() != null) {
							view.dataMaterialRepertory(materialRepertoryBean);
						}
					}
				});
		addSubscribe(subscription);
	}
}
