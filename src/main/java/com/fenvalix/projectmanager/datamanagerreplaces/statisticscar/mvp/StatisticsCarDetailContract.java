/*
 * Declares the contract of the detail screen. The view reports search filters and ids and receives
 * either one signed-vehicle record or permission data, and the presenter offers one trigger for
 * each.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarStatisticsInfo;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface StatisticsCarDetailContract {
	interface View extends BaseView<StatisticsCarDetailContract.Presenter> {
		void datailArrived(CarStatisticsInfo.BodyBean.VehicleSignedBean vehicleSignedBean);
		void showLoading();
		void hideLoading();
		void showSuccessMsg();
		void showErrorMsg();
		String getSearchName();
		String getContractCode();
		int getProjectId();
		/**
		 * The presenter sends this value under the buildDepartId key.
		 */
		String getQingDanId();
		String getStartTime();
		String getEndTime();
		String getCode();
		int getVehicleId();
		int getMaterialId();
		int getStoragetype();
		void dataFuctionFlag(PlatformAuthoBean fuctionBean);
	}

	abstract class Presenter extends BasePresenter {
		public abstract void getDetail();
		public abstract void getFuctionFlag();
	}
}
