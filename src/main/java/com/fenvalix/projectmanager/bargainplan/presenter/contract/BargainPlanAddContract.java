/*
 * Defines the MVP pair for adding a bargain plan: the View exposes loading and message feedback
 * plus getters for name, type, sign date, description and principal id, and receives the String
 * reply through addRes.
 */
package com.fenvalix.projectmanager.bargainplan.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BargainPlanAddContract {

    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //新增项目班组资料方法
        void addRes(String bean);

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

    }

    /**
     * addProjectMember takes no arguments, so its input has to come from the View getters above.
     */
    abstract class Presenter extends BasePresenter {
        //新增项目经理信息
        public abstract void addProjectMember();
    }


}
