/*
 * Pairs the detail fragment with a presenter that loads one record by getDetailId and downloads
 * its file using getFileFormUrl and getFileFormName. Results come back through getDetailSuccess,
 * downLoadSucceed and downLoadFailed.
 */
package com.fenvalix.projectmanager.income.completionsettlement.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.completionsettlement.bean.CompletionSettlementDetailBean;

public interface CompletionSettlementDetailContract {

    interface View extends BaseView<Presenter> {

        String getDetailId();

        void getDetailSuccess(CompletionSettlementDetailBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        String getFileFormUrl();

        String getFileFormName();

        void downLoadSucceed();

        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void downLoadFile();
    }

}
