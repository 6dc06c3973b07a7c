/*
 * Offers getList and delete, neither taking arguments. The view declares getPrincipalList for a
 * PrincipalListBean and onDelArrived for a BackResultBean, and exposes int bill and principal-info
 * ids.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackResultBean;
import com.fenvalix.projectmanager.model.bean.PrincipalListBean;

public interface SetPrincipalContract {
    interface View extends BaseView<SetPrincipalContract.Presenter> {
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        void getPrincipalList(PrincipalListBean body);
        int getBillId();
        int principalInfoId();
        void onDelArrived(BackResultBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        /**
         * The entry to remove cannot be passed in; the view's principalInfoId is the only id the
         * contract declares for it.
         */
        public abstract void delete();
    }
}
