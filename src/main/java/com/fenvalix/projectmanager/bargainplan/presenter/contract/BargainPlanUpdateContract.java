/*
 * Defines the MVP pair for editing a bargain plan. The View exposes the plan id and the editable
 * fields (name, type, sign date, description, principal id) and gets the String reply in
 * updataRes. projectMemberUpdata takes no arguments, so it draws its input from those getters.
 */
package com.fenvalix.projectmanager.bargainplan.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BargainPlanUpdateContract {


    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //获得合同编号
        int getBargainPlanId();

        //获得合同名称
        String getBargainPlanName();

        //获得合同类型
        String getBargainType();

        //获得签署日期
        String getSignDate();

        //获得合同描述
        String getBargainPlanDescrible();

        //获得项目经理id
        int getPrincipalId();

        //修改后返回
        void updataRes(String result);

    }

    abstract class Presenter extends BasePresenter{
        public abstract void projectMemberUpdata();
    }


}
