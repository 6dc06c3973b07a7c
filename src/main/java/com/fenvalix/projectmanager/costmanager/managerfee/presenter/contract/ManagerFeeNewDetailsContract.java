/*
 * Pairs a presenter that loads one manager fee detail record with a view that supplies a details
 * id and an item id, both ints. The view receives the result as a ManagerFeeNewDetailsBean through
 * setDetails, along with loading and message hooks.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ManagerFeeNewDetailsBean;

/**
 * Description :  ManagerFee
 */

public interface ManagerFeeNewDetailsContract {
    abstract class Presenter extends BasePresenter {
        /*获取管理费 */
        public abstract void getDetails();
    }

    interface View extends BaseView<ManagerFeeNewDetailsContract.Presenter> {

        void showLoading();

        void hideLoading();

        void setDetails(ManagerFeeNewDetailsBean response);

        int getDetailsId();

        int getItemId();

        void showErrorMsg();

        void showSuccessMsg();
    }
}
