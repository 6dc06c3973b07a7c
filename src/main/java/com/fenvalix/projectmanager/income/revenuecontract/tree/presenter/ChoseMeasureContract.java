/*
 * Pairs the measure-list screen with its presenter: the view toggles loading, receives the fetched
 * BillBean through dataArrived, and supplies the project id that getData sends.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;

public interface ChoseMeasureContract {
	interface View extends BaseView<Presenter> {
		void hideLoading();

		//数据到达
		void dataArrived(BillBean data);


		void showLoading();

		int projectId();
	}

	 abstract class Presenter extends BasePresenter {

		public abstract void getData();
	}
}
