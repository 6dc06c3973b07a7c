/*
 * Declares a list screen's View and Presenter. The View exposes a search name and a start limit as
 * strings and accepts a list bean plus its function entries, while the Presenter declares the
 * single getWorker action.
 */
package com.fenvalix.projectmanager.subcontractor.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SuppilerMessageListBean;

import java.util.List;

public interface SubcontractorMessageContract {

    interface View extends BaseView<SubcontractorMessageContract.Presenter> {

        void showLoading();

        void showSuccessMsg();

        void hideLoading();

        void showErrorMsg();

        void workerArrived(SuppilerMessageListBean list);

        /**
         * Takes the function entries nested in the list bean type.
         */
        void dataFuction(List<SuppilerMessageListBean.FunctionBean> list);

        String getSearchName();

        String getStartLimit();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWorker();

    }
}
