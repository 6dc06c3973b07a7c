/*
 * Pairs the contract receivable detail screen with its presenter. The View exposes the record id
 * and the attachment URL and name, and receives the loaded detail or a download result. The
 * Presenter offers getDetails and downLoadFile.
 */
package com.fenvalix.projectmanager.income.contractreceivables.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.contractreceivables.bean.ContractRecivablesDetailBean;

public interface ContractRecivablesDetailContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();

        String getDetailId();
        /**
         * The detail presenter calls this only when the response status code is "1".
         */
        void getDetailSuccess(ContractRecivablesDetailBean detailBean);
        String getFileFormUrl();

        void downLoadFailed();

        void downLoadSucceed();

        String getFileFormName();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();
        public abstract void downLoadFile();
    }
}
