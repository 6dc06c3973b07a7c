/*
 * Extends the code-request contract with the final step. The presenter adds updatePhoneNumber and
 * the view adds changePhone for its BackData reply. getPhoneNumber feeds both requests, so one
 * input drives both the code request and the number change.
 */
package com.fenvalix.projectmanager.modification.modificationphone.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

public interface PhoneVerificationCodeContract {
    interface View extends BaseView<Presenter> {
        void showSuccessMsg();

        String getPhoneNumber();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void msgDataArrived(MsgCheckBean backData);

        void changePhone(BackData backData);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void sendMsgRequest();

        public abstract void updatePhoneNumber();
    }
}
