/*
 * Declares both sides of the vehicle statistics list screen. The view supplies filter values and
 * receives the project list, the bill list and the statistics, and the presenter exposes three
 * triggers that start those loads.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticscar.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarStatisticsRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface StatisticsCarContract {
	interface View extends BaseView<StatisticsCarContract.Presenter> {
		void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName);
		void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingDanName);
		void dataToday(CarStatisticsRes workDayStatisticsData);
		String getBuildDepartId();
		String getStartTime();
		String getOtherTime();
		String getPorjectId();
		/**
		 * Page offset as text, sent as limitStart with a fixed end.
		 */
		String getStartLimit();
		void showLoading();
		void hideLoading();
		void showSuccessMsg();
		void showErrorMsg();
	}

	abstract class Presenter extends BasePresenter {
		public abstract void selectProjectName();
		/**
		 * The bill request is keyed by the view's project id, so a project should be chosen first.
		 */
		public abstract void selectQingdanName();
		public abstract void today();
	}
}
