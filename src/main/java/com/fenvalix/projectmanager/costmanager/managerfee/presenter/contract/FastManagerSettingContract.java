/*
 * Pairs a presenter that deletes a quick-entry manager fee item and submits a replacement with a
 * view that supplies an item id and a JSON string. The view receives each result as a
 * RequestStatusBean through setDelete or setReplaceOrder. Neither presenter method takes
 * arguments, so the inputs come from the view's getters.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

/**
 * Description :  ManagerFee
 */

public interface FastManagerSettingContract {
    abstract class Presenter extends BasePresenter{
        /*删除快速录入管理费 */
        public abstract void deleteItem();
        /*替换提交*/
        public abstract void getReplaceOrder();
    }

    interface View extends BaseView<FastManagerSettingContract.Presenter> {

        void showLoading();

        void hideLoading();

        void setDelete(RequestStatusBean response);

        void setReplaceOrder(RequestStatusBean response);

        String getItemId();

        String getJson();

        void showErrorMsg();

        void showSuccessMsg();
    }
}
