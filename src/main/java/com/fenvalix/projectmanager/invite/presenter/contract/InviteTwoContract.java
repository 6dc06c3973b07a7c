/*
 * Defines the view and presenter for the SMS-code step. sendMsgCode reads getPhone and getTenantId
 * from the view, and each non-null reply arrives at checkMsgCode for the view to evaluate.
 */
package com.fenvalix.projectmanager.invite.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

public interface InviteTwoContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        /**
         * Receives each non-null reply whatever its status code, so any success check belongs in
         * the view.
         */
        void checkMsgCode(MsgCheckBean msgCheck);
        String getPhone();
        int getTenantId();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void sendMsgCode();
    }

}
