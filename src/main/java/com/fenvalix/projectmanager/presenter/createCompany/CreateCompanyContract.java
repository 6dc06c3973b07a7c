/*
 * Contract for the add-company flow. The view supplies form values (company name, phone, password,
 * city, IP, user id) and receives the register result, the looked-up IP and a second-login success
 * signal. The presenter exposes three steps: init, getIp and secLogin.
 */
package com.fenvalix.projectmanager.presenter.createCompany;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.RegisterBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface CreateCompanyContract {

    interface View extends BaseView<BanZuMemberContract.Presenter>{

        void showLoading();

        void hideLoading();

        String companyName();

        String phoneNum();

        String passWord();

        String secInit();

        String city();

        String ip();

        String userId();

        void userIdArrived(RegisterBean cooks);

        void onIpArrived(String ip);

        void secLoginSucceed();
    }

    /**
     * secLogin reads userId() and ip() back from the view, so the view must be able to answer them
     * before secLogin is called, after init and getIp have reported.
     */
    abstract class Presenter extends BasePresenter{
        public abstract void init();
        public abstract void secLogin();

        public abstract void getIp();
    }

}
