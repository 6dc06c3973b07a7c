/*
 * The screen that adds a supplier uses this view-presenter pair. The view hands over each form
 * value, opening debt as a BigDecimal and up to three bank/account pairs, and shows loading,
 * error, success and result text. The presenter has one abstract action.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

import java.math.BigDecimal;

public interface AddSupplierMessageContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getSupplierName();
        String getLegalPerson();

        String getLicense();

        /**
         * BigDecimal keeps the opening debt as an exact decimal, so amounts are not rounded as a
         * float or double would be.
         */
        BigDecimal getBeginDebt();

        String getBank1();

        String getAccount1();

        String getBank2();

        String getAccount2();

        String getBank3();

        String getAccount3();

        String getState();

        String getRemark();

        /**
         * Gets the result as a plain String, separate from the showErrorMsg and showSuccessMsg
         * callbacks.
         */
        void addRes(String s);
    }

    abstract class Presenter extends BasePresenter {

        //添加项目成员
        public abstract void addProjectMember();
    }
}
