/*
 * Connects the declaration list view with a presenter that pages, searches, deletes and checks
 * permissions. The view holds the paging offset, search text, project id and the id to delete. The
 * presenter reads these when each call starts and returns results through showList, deleteSuccess
 * and dataFuctionFlag.
 */
package com.fenvalix.projectmanager.income.progresspaymentdeclaration.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.progresspaymentdeclaration.bean.ProgressPaymentDeclarationListBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ProgressPaymentDeclarationListContract {
	interface View extends BaseView<Presenter> {

		void showLoading();

		void hideLoading();

		void showSuccessMsg();

		void showErrorMsg();

		/**
		 * The offset of the first row to fetch; the presenter sends it with a fixed limitEnd of
		 * 10.
		 */
		int getStartLimit();

		void showList(ProgressPaymentDeclarationListBean progressPaymentDeclarationListBean);

		String getSearchName();

		String getDeleteId();

		void deleteSuccess(BaseBean baseBean);

		void dataFuctionFlag(PlatformAuthoBean fuctionBean);

		String getProjectId();
	}

	abstract class Presenter extends BasePresenter {

		public abstract void getList();

		public abstract void delete();

		public abstract void getFuctionFlag();
	}
}
