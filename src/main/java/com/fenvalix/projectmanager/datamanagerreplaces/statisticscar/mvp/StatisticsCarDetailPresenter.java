/*
 * Backs the vehicle statistics detail screen with two independent requests. One fetches the
 * signed-vehicle detail filtered by the values the fragment reports, and the other fetches
 * permission data for a fixed function name. Both take the tenant id from the first stored user
 * and the saved token, run the Retrofit call on the io scheduler, handle results on the main
 * thread and register the subscription through addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.fragment.StatisticCarDetailFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarStatisticsInfo;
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

public class StatisticsCarDetailPresenter extends StatisticsCarDetailContract.Presenter {
	@Override public void getDetail() {
		// The cast ties this presenter to StatisticCarDetailFragment, and any other view type
		// throws ClassCastException.
		final StatisticCarDetailFragment view = (StatisticCarDetailFragment) getView();
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		// At least one stored user is required, since get(0) on an empty list throws
		// IndexOutOfBoundsException.
		int tenantId = users.get(0).getTenantId();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("token",
				SPTool.getString("token", ""));
		// projectId is boxed from an int, so a 0 id is sent as 0 rather than left out.
		map.put("projectId",
				view.getProjectId());
		// The view's bill id is sent under the buildDepartId key.
		map.put("buildDepartId",
				view.getQingDanId());
		map.put("searchStartTime",
				view.getStartTime());
		map.put("searchEndTime",
				view.getEndTime());
		map.put("contractCode",
				view.getContractCode());
		map.put("vehiclename",
				view.getSearchName());
		map.put("tenantId", tenantId);
		map.put("vehiclecode",view.getCode());
		Subscription subscription = HttpRestService.getInstance()
		                                           .getRetrofitService()
		                                           .getCarStatisticsInfo(map)
		                                           .subscribeOn(Schedulers.io())
		                                           .observeOn(AndroidSchedulers.mainThread())
		                                           .subscribe(new Subscriber<CarStatisticsInfo>() {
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
			                                           public void onNext(CarStatisticsInfo carStatisticsInfo) {
				                                           Log.i("TAG", "onNext");
				                                           // Success is decided by a status code equal to "1",
				                                           // not by whether a body exists. Any other code is
				                                           // dropped, and the view only sees hideLoading from
				                                           // onCompleted.
				                                           if (carStatisticsInfo != null && "1".equals(carStatisticsInfo.getStatusCode()) ) {
					                                           // Only the vehicleSigned part of the body reaches
					                                           // the view.
					                                           view.datailArrived(carStatisticsInfo.getBody()
					                                                                               .getVehicleSigned());
				                                           }
			                                           }
		                                           });
		addSubscribe(subscription);
	}

	@Override public void getFuctionFlag() {
		final StatisticCarDetailFragment view = (StatisticCarDetailFragment) getView();
		// Loading is shown before the user lookup, which is the reverse of the order in getDetail.
		view.showLoading();
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		Map<String, Object> map = new HashMap<>();
		// The function name is a fixed string, so every call asks about the same entry.
		map.put("name", "数据记录统计");
		map.put("tenantId",
				tenantId);
		map.put("token",
				SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance()
		                                           .getRetrofitService()
		                                           .getTwoAutho(map)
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
				                                           // Loading is hidden here and again in onCompleted,
				                                           // so a successful call hides it twice. The bean is
				                                           // passed on without a null check.
				                                           view.hideLoading();
				                                           view.dataFuctionFlag(fuctionBean);
			                                           }
		                                           });
		addSubscribe(subscription);
	}
}
