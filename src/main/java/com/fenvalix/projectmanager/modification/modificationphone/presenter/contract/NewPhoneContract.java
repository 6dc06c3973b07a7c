/*
 * Declares the contract for requesting a code for a new number. The view supplies the number
 * through getPhoneNumber and receives the server reply through msgDataArrived, and sendMsgRequest
 * is the presenter's single operation.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

public interface NewPhoneContract {
    interface View extends BaseView<Presenter> {
        void showSuccessMsg();

        String getPhoneNumber();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void msgDataArrived(MsgCheckBean backData);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void sendMsgRequest();
    }
}
