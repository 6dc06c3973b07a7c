/*
 * Defines the contract that RecenueContractDetailPresenter implements. View supplies the detail id
 * and the attachment's name and URL, and receives loading, detail and download callbacks.
 * Presenter offers getDetails and downLoadFile.
 */
package com.fenvalix.projectmanager.income.revenuecontract.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.revenuecontract.bean.RecenueContractDetailBean;

public interface RecenueContractDetailContract {

    interface View extends BaseView<Presenter> {
        void getDetailSuccess(RecenueContractDetailBean bean);
        void showSuccessMsg();
        void showErrorMsg();
        void showLoading();
        void hideLoading();
        String getDetailId();

        String getFileFormName();

        String getFileFormUrl();

        void downLoadSucceed();

        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
        public abstract void downLoadFile();
    }
}
