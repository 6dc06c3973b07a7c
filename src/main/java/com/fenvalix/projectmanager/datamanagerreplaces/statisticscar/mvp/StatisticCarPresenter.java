/*
 * Loads the data behind the vehicle statistics list screen: the project names, the bill names for
 * the chosen project, and one page of vehicle statistics. Each public entry point forwards to one
 * private loader. The loader reads the tenant id from the first locally stored user, takes the
 * saved token, builds a parameter map and runs a Retrofit call on the io scheduler, with results
 * delivered on the Android main thread. Results return to the fragment through dataArrived,
 * dataBack or dataToday, and each subscription is handed to addSubscribe.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.datamanagerreplaces.DataStatisticsCarStatisticsListFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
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

public class StatisticCarPresenter extends StatisticsCarContract.Presenter {
	/**
	 * When false, getCarStatistics skips showLoading, but hideLoading still runs on completion or
	 * error. The other two loaders show the indicator regardless of this flag. Starts as true.
	 */
	private boolean loadingShow = true;

	/**
	 * The flag is read when getCarStatistics starts, so changing it only affects requests made
	 * after this call.
	 */
	public void setLoading(boolean loading) {
		loadingShow = loading;
	}

	@Override public void selectProjectName() {
		getProjectName();
	}

	@Override public void selectQingdanName() {
		getQingDanName();
	}

	/**
	 * Fetches statistics for the time range, project, department and page offset that the view
	 * reports at the moment of the call.
	 */
	@Override public void today() {
		getCarStatistics();
	}

	/**
	 * 获取项目名
	 */
	private void getProjectName() {
		// The cast ties this presenter to that fragment class, so a view of any other type fails
		// here with ClassCastException. The final local is captured by the subscriber callbacks
		// below.
		final DataStatisticsCarStatisticsListFragment view = (DataStatisticsCarStatisticsListFragment) getView();
		// Loads every stored user and uses only the first one's tenant id. The table must hold at
		// least one row, or get(0) throws IndexOutOfBoundsException before any request is made.
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		map.put("tenantId", tenantId);
		// A missing token is sent as an empty string rather than left out.
		map.put("token",
				SPTool.getString("token", ""));
		// The call runs on the io scheduler and its callbacks arrive on the main thread, which
		// lets them touch the view directly.
		Subscription subscription = HttpRestService.getInstance()
		                                           .getRetrofitService()
		                                           .selectProjectName(map)
		                                           .subscribeOn(Schedulers.io())
		                                           .observeOn(AndroidSchedulers.mainThread())
		                                           .subscribe(new Subscriber<SelectProjectNameData>() {
			                                           @Override
			                                           public void onCompleted() {
				                                           Log.i("TAG", "onCompleted");
				                                           // In RxJava 1 a stream ends with either onCompleted
				                                           // or onError, so the indicator shown above is hidden
				                                           // on both paths.
				                                           view.hideLoading();
			                                           }

			                                           @Override
			                                           public void onError(Throwable e) {
				                                           // The throwable's message, which may be null, is
				                                           // what the fragment's onFailed receives.
				                                           view.onFailed(e.getMessage());
				                                           Log.i("TAG", "onError");
				                                           view.hideLoading();
			                                           }

			                                           @Override
			                                           public void onNext(
					                                           SelectProjectNameData selectProjectNameData) {
				                                           // A null response or a null body is dropped without
				                                           // notice to the view, and only the indicator is
				                                           // hidden when the stream completes.
				                                           boolean ok = selectProjectNameData != null
						                                           && selectProjectNameData.getBody() != null;
				                                           if (ok) {
					                                           List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName = selectProjectNameData.getBody()
					                                                                                                                                         .getProjectInfoModels();
					                                           view.dataArrived(projectName);
				                                           }
			                                           }
		                                           });
		addSubscribe(subscription);
	}

	/**
	 * 获取清单名
	 */
	private void getQingDanName() {
		final DataStatisticsCarStatisticsListFragment view = (DataStatisticsCarStatisticsListFragment) getView();
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		view.showLoading();
		Map<String, Object> map = new HashMap<>();
		// The project id is sent as text. String.valueOf turns a null id into the string "null".
		map.put("id",
				String.valueOf(view.getPorjectId()));
		// Always requests the first page, with offset 0 and end 10, whatever the view is showing.
		map.put("limitStart", 0);
		map.put("limitEnd", 10);
		map.put("tenantId", tenantId);
		map.put("token",
				SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance()
		                                           .getRetrofitService()
		                                           .selectQingDanName(map)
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
			                                           public void onNext(
					                                           SelectQingDanNameData selectQingDanNameData) {
				                                           // As with project names, a null response or body
				                                           // leaves the view's bill list untouched.
				                                           boolean ok = selectQingDanNameData != null
						                                           && selectQingDanNameData.getBody() != null;
				                                           if (ok) {
					                                           List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName = selectQingDanNameData.getBody()
					                                                                                                                                         .getItemBillModels();
					                                           view.dataBack(qingdanName);
				                                           }
			                                           }
		                                           });
		addSubscribe(subscription);
	}

	/**
	 * 获取统计数据回调
	 */
	private void getCarStatistics() {
		final DataStatisticsCarStatisticsListFragment view = (DataStatisticsCarStatisticsListFragment) getView();
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		// This is the only loader that consults loadingShow.
		if (loadingShow) {
			view.showLoading();
		}
		Map<String, Object> map = new HashMap<>();
		// View values go into the map exactly as returned, so a null string becomes a null entry.
		map.put("searchStartTime",
				view.getStartTime());
		map.put("searchEndTime",
				view.getOtherTime());
		map.put("projectId",
				view.getPorjectId());
		map.put("buildDepartId",
				view.getBuildDepartId());
		// The offset comes from the view, while the end is the string "10" rather than the integer
		// used in getQingDanName. For example, a view returning "20" produces limitStart "20" and
		// limitEnd "10".
		map.put("limitStart",
				view.getStartLimit());
		map.put("limitEnd",
				"10");
		map.put("tenantId", tenantId);
		map.put("token",
				SPTool.getString("token", ""));
		Subscription subscription = HttpRestService.getInstance()
		                                           .getRetrofitService()
		                                           .getCarStatistics(map)
		                                           .subscribeOn(Schedulers.io())
		                                           .observeOn(AndroidSchedulers.mainThread())
		                                           .subscribe(new Subscriber<CarStatisticsRes>() {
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
			                                           public void onNext(CarStatisticsRes workDayStatisticsData) {
				                                           // dataToday receives the whole response object, not
				                                           // just its body.
				                                           boolean ok = workDayStatisticsData != null
						                                           && workDayStatisticsData.getBody() != null;
				                                           if (ok) {
					                                           view.dataToday(workDayStatisticsData);
				                                           }
			                                           }
		                                           });
		addSubscribe(subscription);
	}
}
