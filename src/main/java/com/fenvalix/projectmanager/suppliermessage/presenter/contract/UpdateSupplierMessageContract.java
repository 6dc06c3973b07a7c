/*
 * The screen that updates a supplier uses this view-presenter pair. Its view has the same form
 * getters and status callbacks as the add contract, plus an int supplier id. The presenter again
 * declares a single abstract action. Its name matches the add contract's, so a view can be wired
 * the same way.
 */
package com.fenvalix.projectmanager.suppliermessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

import java.math.BigDecimal;

public interface UpdateSupplierMessageContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /**
         * This int id is the only getter the add contract lacks, and it is narrower than the long
         * unit id used by the details contract.
         */
        int  getSupplierId();

        String getSupplierName();
        String getLegalPerson();

        String getLicense();

        BigDecimal getBeginDebt();

        String getBank1();

        String getAccount1();

        String getBank2();

        String getAccount2();

        String getBank3();

        String getAccount3();

        String getState();

        String getRemark();

        void addRes(String s);
    }

    abstract class Presenter extends BasePresenter {

        //添加项目成员
        public abstract void addProjectMember();
    }
}
