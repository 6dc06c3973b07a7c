/*
 * Adds a worker to a project from the fields entered in ProjectMemberAddFragment and passes the
 * server's status code back to it. The project id and creating user id come from saved settings,
 * and the tenant id comes from the first locally stored user. The request runs on an IO thread and
 * its result is delivered on the main thread.
 */
package com.fenvalix.projectmanager.presenter;

import android.util.Log;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.fragment.ProjectMemberAddFragment;
import com.fenvalix.projectmanager.model.base.HttpRestService;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.presenter.contract.ProjectMemberAddContract;
import com.fenvalix.projectmanager.utils.SPTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import www.hy.com.User;

public class ProjectMemberAddPresenter  extends ProjectMemberAddContract.Presenter {
	
	@Override
	public void addProjectMember() {
		add();
	}


	private void add(){
		// Missing settings fall back to project id 0 and user id -1, and that user id fills both
		// createby and updateby.
		int projectId = SPTool.getInt("id",0);
		int createbyId =  SPTool.getInt("USER_ID",-1);
		final ProjectMemberAddFragment view = (ProjectMemberAddFragment) getView();
		view.showLoading();
		// With an empty user table, get(0) throws after showLoading has already run, and no
		// request is sent.
		List<User> users = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list();
		int tenantId = users.get(0).getTenantId();
		Map<String, Object> map = new HashMap<>();
		map.put("projectId", String.valueOf(projectId));
		map.put("name", String.valueOf(view.getName()));
		map.put("sex", String.valueOf(view.getSex()));
		map.put("cardid", String.valueOf(view.getCardId()));
		map.put("worktype", String.valueOf(view.getWorkType()));
		// tenantId goes into the map as an Integer, while every other value is sent as a String.
		map.put("tenantId", tenantId);
		map.put("createby", String.valueOf(createbyId));
		map.put("updateby", String.valueOf(createbyId));
		map.put("token", SPTool.getString("token",""));
		Subscription subscription = HttpRestService.getInstance()
				.getRetrofitService()
				.addProjectMember(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<BackData>() {
					@Override
					public void onCompleted() {
						Log.i("TAG","onCompleted");
						view.hideLoading();

					}

					@Override
					public void onError(Throwable e) {

						view.onFailed(e.getMessage());
						Log.i("TAG","onError");
						view.hideLoading();
					}

					@Override
					public void onNext(BackData backData) {
						view.hideLoading();
						// The raw status code, possibly null, goes to addRes unchecked; a null
						// response gives no callback beyond hiding the loading indicator.
						if (backData!=null){
							String add = backData.getStatusCode();
							view.addRes(add);
						}

					}
				});
		addSubscribe(subscription);


	}
}
