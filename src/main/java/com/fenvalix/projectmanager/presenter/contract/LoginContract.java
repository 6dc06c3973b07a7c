/*
 * Contract for a login screen. The view supplies the city, credentials, a QQ or WeChat id and its
 * type, and an IP. The presenter offers a first login call, a submit call, an IP lookup and a
 * second login step. Results come back through loginSuccess, onIpArrived and secLoginSucceed.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LoginRes;

// ****************** LoginContract ****************
public interface LoginContract {

    interface View extends BaseView<Presenter>{
        void showProgress();
        void cancelProgress();

        String getCity();//接收城市名字
        String getUserpwd();//接收验证码(账号登录的验证码)
        String getOriginPwd();//接收密码
        String getUsername();//接收账号

        /**
         * Unlike Login1Contract, this callback receives only the LoginRes bean.
         */
        void loginSuccess(LoginRes response);

        //接收账号的id
        String userId();
        String getChatOrQqId();//接收qqopenid
        String getType();//接收qq或者微信


        String getIp();
        void onIpArrived(String response);

        void secLoginSucceed();
    }

    abstract class Presenter extends BasePresenter{

        /*登录第一次接口*/
        public abstract void performLogin1();

        /*登录的提交数据*/
        public abstract void login();

        //获取ip
        public abstract void getIpAddress();//获取ip

        public abstract void loginSec();

    }
}
