/*
 * Backs the progress payment declaration list screen by fetching a page of declarations for a
 * project, deleting one, and fetching this module's permission flags. Each method reads its inputs
 * from the view and adds the saved token. It then calls the shared Retrofit service through RxJava
 * on the io scheduler and hands the bean to the view on the main thread. Each method casts the
 * view to ProgressPaymentDeclarationListFragment. The loadingShow flag affects only getList;
 * delete and getFuctionFlag always show the spinner.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.fragment.ProgressPaymentDeclarationListFragment;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract.ProgressPaymentDeclarationListContract;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProgressPaymentDeclarationListPresenter extends ProgressPaymentDeclarationListContract.Presenter {
	/**
	 * Defaults to true. Once setLoading passes false, every later getList skips showLoading until
	 * the flag is set back to true.
	 */
	private boolean loadingShow = true;

	public void setLoading(boolean loadingShow) {
		this.loadingShow = loadingShow;
	}
	@Override
	public void getList() {
		final ProgressPaymentDeclarationListFragment view = (ProgressPaymentDeclarationListFragment) getView();
		List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int i = user.get(0).getTenantId();
		if(loadingShow) {
			view.showLoading();
		}
		Map<String, Object> map = new HashMap<>();
		map.put("projectId",view.getProjectId());
		// declareType is fixed at 0 for this list; limitStart comes from the view while limitEnd
		// is always 10.
		map.put("declareType",0);
		map.put("limitStart", view.getStartLimit());
		map.put("limitEnd", 10);
		// TextUtils.isEmpty is true for null as well as empty text, so in both cases searchName is
		// left out of the request entirely.
		if (!TextUtils.isEmpty(view.getSearchName())) {
			map.put("searchName", view.getSearchName());
		}
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getProgressPaymentDeclarationList(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<ProgressPaymentDeclarationListBean>() {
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
					public void onNext(ProgressPaymentDeclarationListBean bean) {
						// hideLoading is called even when the spinner was never shown; any
						// non-null bean is passed on without checking its contents.
						view.hideLoading();
						if (bean != null) {
							view.showList(bean);
						}
					}
				});
		addSubscribe(subscription);
	}

	@Override
	public void delete() {
		final ProgressPaymentDeclarationListFragment view = (ProgressPaymentDeclarationListFragment) getView();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		// The id to delete comes from the view, and the response bean goes to deleteSuccess with
		// no status check, so the view decides what the result means.
		map.put("id", view.getDeleteId());
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().deleteProgressPaymentDeclaration(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BaseBean>() {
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
					public void onNext(BaseBean baseBean) {
						view.hideLoading();
						if (baseBean != null) {
							view.deleteSuccess(baseBean);
						}
					}
				});
		addSubscribe(subscription);
	}

	/**
	 * 获取权限标志
	 */
	@Override
	public void getFuctionFlag() {
		final ProgressPaymentDeclarationListFragment view = (ProgressPaymentDeclarationListFragment) getView();
		view.showLoading();
		// Takes the tenant id from the first user stored in the local database; with no stored
		// user, get(0) throws IndexOutOfBoundsException before any request is sent.
		List<User> user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int i = user.get(0).getTenantId();
		Map<String, Object> map = new HashMap<>();
		// The server identifies the module by this fixed name together with the tenant id.
		map.put("name", "进度款申报管理");
		map.put("tenantId", i);
		map.put("token", SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance().getRetrofitService().getTwoAutho(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<PlatformAuthoBean>() {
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
					public void onNext(PlatformAuthoBean fuctionBean) {
						view.hideLoading();
						// Unlike the list and delete calls, the bean is passed to the view without
						// a null check.
						view.dataFuctionFlag(fuctionBean);
					}
				});
		addSubscribe(subscription);
	}
}
