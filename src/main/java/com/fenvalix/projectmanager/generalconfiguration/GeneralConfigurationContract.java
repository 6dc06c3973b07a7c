/*
 * Declares the two sides of the general-configuration screen. View hands the screen's current
 * inputs out through getters and takes results back through typed data callbacks, plus success,
 * error and loading signals. Presenter lists six abstract operations that a concrete subclass must
 * implement. Only the method shapes are fixed here.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoBean;
import com.fenvalix.projectmanager.model.bean.ProjectCommonInfoByProjectIdBean;

public interface GeneralConfigurationContract  {

    interface View extends BaseView<Presenter> {

        /**
         * Returns the screen's input as one JSON string, in whatever form the implementing view
         * builds it.
         */
        String getJsonData();
        void addRes(BackData BackData);
        void dataArrived(GeneralConfigurationBean mGeneralConfigurationBean);
        void dataProjectCommonInfo(ProjectCommonInfoBean mProjectCommonInfoBean);
        void dataProjectCommonInfoDetails(ProjectCommonInfoByProjectIdBean mProjectCommonInfoByProjectIdBean);
        void dataArrived1(GeneralConfigurationChoseTypeBean mGeneralConfigurationChoseTypeBean);
        void dataSave(BackData BackData);

        /**
         * Result feedback that carries no payload, separate from the data callbacks above.
         */
        void showErrorMsg();
        void showSuccessMsg();

        /**
         * Form field getters; every one returns String except getKeepWatching below, which returns
         * an int.
         */
        String getPorjectId();
        String getItemId();
        String  getProjectName();
        String getArea();
        String getAreaCode();
        String getProjectManager();
        String getDepartment();
        String getOwnerName();
        String getOwnerPhone();
        String getProjectBidMoney();
        String getProjectState();
        String getProjectStartState();
        String getParedictStartTime();
        String getParedictEndTime();
        String getProjectJudgeCode();
        String getShengChanManager();
        String getJianliTeam();
        String getShigongTeam();
        String getKanCeTeam();
        String getDesignTeam();
        String getBuildTeam();
        String getTotalManager();
        int getKeepWatching();

        void showLoading();
        void hideLoading();

    }

    /**
     * An abstract class rather than an interface, so a concrete presenter inherits BasePresenter
     * through it and must implement all six operations.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void addProjectMember();
        public abstract void getGeneralConfiguration();
        public abstract void getProjectCommonInfo();
        public abstract void getProjectCommonInfoByProjectId();
        public abstract void getGeneralConfigurationType();
        public abstract void getProjectCommonInfoSave();
    }
}
