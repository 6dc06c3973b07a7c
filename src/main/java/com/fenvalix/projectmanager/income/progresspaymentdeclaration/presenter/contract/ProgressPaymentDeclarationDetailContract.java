/*
 * Pairs the declaration detail view with a presenter that loads one record and downloads its
 * attached file, taking the id, file URL and file name from the view's getters.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;

public interface ProgressPaymentDeclarationDetailContract {
	interface View extends BaseView<Presenter> {

		void showLoading();

		void hideLoading();

		void showSuccessMsg();

		void showErrorMsg();

		String getDetailId();

		void getDetailSuccess(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean);

		void downLoadSucceed();

		void downLoadFailed();

		String getFileFormUrl();

		String getFileFormName();
	}

	/**
	 * Both operations take no arguments and read their inputs from the View when called.
	 */
	abstract class Presenter extends BasePresenter {
		public abstract void getDetails();

		public abstract void downLoadFile();
	}
}
