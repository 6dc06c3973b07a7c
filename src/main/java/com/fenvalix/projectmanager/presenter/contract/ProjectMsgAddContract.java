/*
 * Contract for a project information form: the View exposes each form field through a string
 * getter, plus getItemId, and the Presenter declares an add action and an edit action. addRes
 * takes a plain string, while editResponse takes a BackData object.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface ProjectMsgAddContract {

    /**
     * Every field getter returns String, including the cost, fee and time fields, so any
     * conversion to numbers or dates happens outside these getters.
     */
    interface View extends BaseView<Presenter>{
        String getProjectName();
        String getProjectManager();
        String getDepartment();
        String getOwnerName();
        String getParedictCost();
        String getParedictStartTime();
        String getParedictEndTime();
        String getActualStartTime();
        String getActualEndTime();
        String getOwnerPhone();
        String getProjectState();
        String getProjectStartState();
        String getTotalManager();
        String getActualCost();
        String getManagerFee();
        String getGuiFeiFee();
        String getProfitFee();
        String getBidCost();
        String getShuiJinFee();
        String getKanCeTeam();
        String getDesignTeam();
        String getBuildTeam();
        String getJianliTeam();
        String getShigongTeam();
        String getBargainZhuanghao();
        String getShengChanManager();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void  addRes(String result);
        void editResponse(BackData backData);

        /**
         * getItemId sits apart from the form fields, and the otherwise matching View in
         * ProjectMsgUpdateContract does not declare it.
         */
        String getItemId();
    }

    abstract  class Presenter extends BasePresenter{
        public abstract void addProjectMember();
        public abstract void editProjectMember();
    }
}
