/*
 * Has the same field getters as the View in ProjectMsgAddContract but without getItemId or
 * editResponse, and the Presenter keeps only addProjectMember.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ProjectMsgUpdateContract {

    /**
     * Every getter here returns a String, so any numeric or date handling of the cost and time
     * fields happens outside the View.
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
        /**
         * Takes the outcome as a plain string rather than a response bean.
         */
        void  addRes(String result);
    }

    abstract  class Presenter extends BasePresenter{
        public abstract void addProjectMember();
    }
}
