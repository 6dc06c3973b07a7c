/*
 * Declares the contract for the password step. The view supplies the phone number, password,
 * company name, tenant id, second-init flag, user id, IP and city. It receives the register,
 * password-check, second-login and IP results through callbacks. The presenter offers four
 * requests that read those inputs from the view.
 */
package com.fenvalix.projectmanager.presenter.password;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CheckPasswordBean;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface PasswordContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {
        String password();

        String companyName();

        String tenantId();

        void showLoading();

        void hideLoading();

        String userId();

        void userIdArrived(RegisterBean registerBean);

        void passwordArrived(CheckPasswordBean registerBean);

        String phoneNum();

        String secInit();

        String ip();

        String city();

        void secLoginSucceed();

        void onIpArrived(String s);
    }


    /**
     * Implementations are expected to read their inputs from the view at call time, so the view's
     * getters must already hold values when a request method runs.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void init();

        public abstract void checkPassword();

        public abstract void secLogin();

        public abstract void getIp();
    }


}
