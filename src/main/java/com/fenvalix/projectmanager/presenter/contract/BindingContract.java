/*
 * Contract for binding an account. The view provides phone, type, the getChatOrQqId value,
 * verification code, IP, city, company and credentials. It receives the SMS check, login, binding
 * and platform results. The presenter declares one request for each of those steps.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;

public interface BindingContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getPhone();

        String getType();

        String getChatOrQqId();

        String getCode();

        String getIp();

        String getCity();

        String getSecondInit();

        String getCompany();

        String getPassWord();

        String getUserName();

        void msgDataArrived(MsgCheckBean bean);

        /**
         * loginSuccess receives the full LoginRes, while secLoginSucceed takes no argument, so the
         * login details reach the view only through loginSuccess.
         */
        void loginSuccess(LoginRes data);

        void bindingSuccess(RegisterBean bean);

        void platFormArrived(PlatFormBean bean);

        void secLoginSucceed();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void sendMsgRequest();

        public abstract void sendRegisterRequest();

        public abstract void login();

        public abstract void sendBinding();

        public abstract void getByPlatForm();

    }
}
