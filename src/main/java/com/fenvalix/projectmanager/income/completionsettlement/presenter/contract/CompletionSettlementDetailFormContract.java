/*
 * Declares the same detail-loading pair as the detail contract but without the file download: the
 * view gives getDetailId and receives getDetailSuccess, with loading and message callbacks around
 * the call.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;

public interface CompletionSettlementDetailFormContract {

    interface View extends BaseView<Presenter> {

        String getDetailId();

        void getDetailSuccess(CompletionSettlementDetailBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();
    }

}
