/*
 * Connects the search screen to its presenter: searchData queries rows by the view's search name,
 * status and project id and returns them through setSuccess, while addData saves the chosen ids
 * and reports the result through setSaveSuccess.
 */
package com.fenvalix.projectmanager.income.revenuecontract.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.tree.bean.BillBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;

public interface SearchDataContract {
	interface View extends BaseView<Presenter> {
		String getSearchName();

		int projectId();

		String getStatus();

		void setSuccess(BillBean datas);

		void showLoading();

		void hideLoading();

		void setSaveSuccess(ItemBillVoActionBean datas);

	}

	 abstract class Presenter extends BasePresenter {
		public abstract void searchData();

		public abstract void addData(String ids);
	}
}
