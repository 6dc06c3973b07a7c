/*
 * Contract for resetting a forgotten password. The view supplies a user id, a phone number and a
 * new password. The single no-argument sendResetRequest reports back through resetResponse with a
 * RequestStatusBean taken from the approve package.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

/**
 * 类描述：忘记密码契约类
 */
public interface LoginEditPwdContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        /*重置密码请求的返回*/
        void resetResponse(RequestStatusBean waitSigningBackBean);

        String getUserId_2();   //用户Id

        String getPhoneNumber();   //用户手机号

        String getPassWord();   //用户密码
    }

    abstract class Presenter extends BasePresenter {

        public abstract void sendResetRequest();

    }
}
