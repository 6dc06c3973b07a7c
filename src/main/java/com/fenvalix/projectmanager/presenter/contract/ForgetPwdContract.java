package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;

public interface ForgetPwdContract {
    interface View extends BaseView<ForgetPwdContract.Presenter> {
        void showLoading();

        void hideLoading();

        String getPwd();

        String getTel();

        void showErrorMsg();

        void showSuccessMsg();

        void msgDataArrived(MsgCheckBean msgCheckBean);

        void dataArrived(RequestStatusBean requestStatusBean);


    }

    /**
     * Two requests with two reply callbacks: msgDataArrived with MsgCheckBean and dataArrived with
     * RequestStatusBean. Phone and password come from the View.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 发送验证码请求
         */
        public abstract void sendMsgRequest();

        /**
         * 发送更改密码请求
         */
        public abstract void sendUpdateRequest();

    }
}
