/*
 * Defines the view and presenter for the invite registration form. The view exposes each form
 * field through a getter. inviteRegister pulls the needed fields at call time, sends the request,
 * and answers through success when the server accepts it.
 */
package com.fenvalix.projectmanager.invite.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface InviteThreeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        /**
         * 成功
         */
        void success();

        /**
         * 姓名
         *
         * @return
         */
        String getName();

        /**
         * 手机号码
         *
         * @return
         */
        String getTelphone();

        /**
         * 密码
         *
         * @return
         */
        String getPassWord();

        /**
         * 确认密码
         *
         * @return
         */
        String getSurePassWord();

        /**
         * 职务
         *
         * @return
         */
        String getDuty();

        /**
         * 部门id
         *
         * @return
         */
        int getDepartId();

        /**
         * 租户id
         *
         * @return
         */
        int getTenantId();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Takes no arguments, because all input is pulled from the View getters when the method
         * runs, so the form fields must hold their final values before it is invoked.
         */
        public abstract void inviteRegister();
    }

}
