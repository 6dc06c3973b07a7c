/*
 * Offers the same detail lookup as the detail contract but without any file download, so the view
 * only supplies an id and receives the loaded declaration.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationDetailBean;

public interface ProgressPaymentDeclarationDetailFormContract {
	interface View extends BaseView<Presenter> {

		void showLoading();

		void hideLoading();

		void showSuccessMsg();

		void showErrorMsg();

		String getDetailId();

		void getDetailSuccess(ProgressPaymentDeclarationDetailBean progressPaymentDeclarationDetailBean);

	}

	abstract class Presenter extends BasePresenter {
		public abstract void getDetails();
	}
}
