/*
 * Declares the view and presenter pair for a personal page. The presenter declares getPersonalMsg
 * and checkDefaultDepartment. The view has one callback for each: dataPersonalMsg takes a
 * PersonalMsgBean and dataDepartmentArrived takes a DefaultDepartmentNameBean.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DefaultDepartmentNameBean;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

/**
 * "我的"界面
 */

public interface MyContract {


    interface View extends BaseView<Presenter>{
        /**
         * The view declares no input getters at all, only result callbacks and status hooks.
         */
        void dataPersonalMsg(PersonalMsgBean beanResult);
        void dataDepartmentArrived(DefaultDepartmentNameBean beanResult);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter{
        public abstract void getPersonalMsg();//个人信息

        public abstract void checkDefaultDepartment();//检测默认组织机构



    }
}
