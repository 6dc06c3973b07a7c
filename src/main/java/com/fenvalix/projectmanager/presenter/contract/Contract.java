/*
 * Lists contracts. getContracts takes no arguments while the View supplies an int start and an int
 * end for the range, plus a contract type, a project id and a search name. The whole ContractsBean
 * arrives through contractsArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ContractsBean;

public interface Contract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        int getLimitStart();

        int getLimitEnd();

        void contractsArrived(ContractsBean contractsBean);

        String contractType();

        String getPorjectId();

        String getSearchName();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getContracts();
    }

}
