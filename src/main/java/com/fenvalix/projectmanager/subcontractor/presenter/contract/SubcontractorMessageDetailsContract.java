/*
 * Declares a details screen's View and Presenter. The View supplies a record id as a long and
 * takes the details bean, its function entries and a delete result code, while the Presenter
 * declares fetch and delete actions.
 */
package com.fenvalix.projectmanager.subcontractor.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageDetailsBean;

import java.util.List;

public interface SubcontractorMessageDetailsContract {

    interface View extends BaseView<SubcontractorMessageDetailsContract.Presenter> {

        void showLoading();
        void showSuccessMsg();
        void hideLoading();
        void showErrorMsg();
        void dataArrived(SuppilerMessageDetailsBean bean);
        void dataFuction(List<SuppilerMessageDetailsBean.FunctionBean> list);
        /**
         * Receives the delete action's result code as a string.
         */
        void deleteRes(String code);
        long getdanWeiId();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void danWeiDetails();
        public abstract void deleteDanWei();
    }
}
