/*
 * Contract for a login screen that supports account and code login as well as a QQ or WeChat id.
 * The view exposes every credential field and the city as Strings, plus isMessage to pick the
 * login mode. The presenter can send a code, check the platform, log in with an index, run a
 * second login step and fetch the IP. Each of these has its own view callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LoginRes;
import com.fenvalix.projectmanager.model.bean.MsgCheckBean;
import com.fenvalix.projectmanager.model.bean.PlatFormBean;

public interface Login1Contract {

    interface View extends BaseView<Presenter> {
        void showProgress();

        void cancelProgress();
        /**
         * The boolean that chooses between code login and password login.
         */
        boolean isMessage();//获取是否验证码登陆

        String getCode();//接收验证码
        String getCity();//接收城市名字
        String getChatOrQqId();//接收qqopenId

        String getType();//接收qq或者微信
        String getUserpwd();//接收验证码(账号登录的验证码)
        String getOriginPwd();//接收密码
        String getUsername();//接收账号
        String userId();           //获取userId账户的id

        /**
         * Receives the login bean together with an int, separate from the index passed to login.
         */
        void loginSuccess(LoginRes response, int data);


        //检查平台
        void platFormArrived(PlatFormBean response);

        //验证码
        void msgDataArrived(MsgCheckBean response);

        //获取ip
        String getIp();

        /**
         * The IP arrives as a raw String, not a bean.
         */
        void onIpArrived(String response);

        /**
         * Callback for loginSec; it carries no data.
         */
        void secLoginSucceed();
    }

    abstract class Presenter extends BasePresenter {


        /**
         * 验证码
         */

        public abstract void sendMsgRequest();


        public abstract void getByPlatForm();

        public abstract void login(int index);

        public abstract void loginSec();

        public abstract void getIpAddress();

    }
}
