/*
 * Pairs a presenter for a manager fee detail page with its view. The presenter loads details,
 * deletes the item and runs delete and update checks, reading ids from the view's getItemId, an
 * int, and getProjectId, a String. Results return as a ManagerFeeDetailsBean through setData and
 * as RequestStatusBean through checkedDeleteResponse, checkDeleteLimit and checkUpdateLimit.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ManagerFeeDetailsBean;

/**
 * Description :  ManagerFee
 */

public interface ManagerFeeDetailsContract {
    abstract class Presenter extends BasePresenter{
        /*获取管理费 */
        public abstract void getDetailsData();

        public abstract void deleteItem();

        public abstract void checkDelete();

        public abstract void checkUpdate();
    }

    interface View extends BaseView<ManagerFeeDetailsContract.Presenter> {

        void showLoading();

        void hideLoading();

        void setData(ManagerFeeDetailsBean response);

        void checkedDeleteResponse(RequestStatusBean response);

        int getItemId();

        void showErrorMsg();

        void showSuccessMsg();

        void checkDeleteLimit(RequestStatusBean response);

        void checkUpdateLimit(RequestStatusBean response);

        String getProjectId();
    }
}
