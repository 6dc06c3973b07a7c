/*
 * Links the tree screen to its presenter: addData saves item and measure ids for the view's
 * project and reports the result through setSaveSuccess, with loading shown while the call is in
 * progress.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;

public interface TreeDataContract {
	interface View extends BaseView<Presenter> {
		int projectId();

		String getStatus();

		void setSaveSuccess(ItemBillVoActionBean datas);

		void showLoading();

		void hideLoading();
	}

	 abstract class Presenter extends BasePresenter {
		public abstract void addData(String itemBillIds,String measureIds);
	}
}
