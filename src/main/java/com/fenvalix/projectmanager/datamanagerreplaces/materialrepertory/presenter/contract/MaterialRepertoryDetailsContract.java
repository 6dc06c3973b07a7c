/*
 * Contract for the stock details screen. The view provides the stock code through getCode and
 * receives a single MaterialStockBean through dataArrived. The presenter exposes one request,
 * getRepertoryDetails.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.materialrepertory.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialRepertoryDetailsBean;

public interface MaterialRepertoryDetailsContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

		void hideLoading();

		void showLoading();

		void dataArrived(MaterialRepertoryDetailsBean.BodyBean.MaterialStockBean materialStockBean);

		String getCode();
	}

    abstract class Presenter extends BasePresenter {
		public abstract void getRepertoryDetails();

	}
}
