/*
 * The presenter has two steps, getList and save, neither taking arguments. The view exposes bill
 * id, project id and partInId, and declares getPrincipalList for the list body and saveArrived for
 * a BackResultBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddPrincipalListBean;
import com.fenvalix.projectmanager.model.bean.BackResultBean;

public interface AddPrincipalContract {
    interface View extends BaseView<AddPrincipalContract.Presenter> {
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void getPrincipalList(AddPrincipalListBean body);
        /**
         * Primitive int, unlike the Integer ids in the RCJ contracts, so an implementation must
         * return a value and cannot signal absence with null.
         */
        int getBillId();
        int getProjectId();
        String partInId();
        void saveArrived(BackResultBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        public abstract void save();
    }
}
