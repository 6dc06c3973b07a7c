/*
 * Contract for the project information edit screen. The View exposes mostly String getters for
 * project fields, plus one int project id. It has callbacks for a judge code check result, an edit
 * result and a loaded ProjectItem. The abstract Presenter declares the edit, judge code check and
 * details load operations.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ProjectItem;

public interface NewAddProjectMessageContract {

    /**
     * Apart from getProjectId, each getter returns a String, including amounts, dates and
     * getItemId.
     */
    interface View extends BaseView<Presenter> {

        String getDesignTeam();

        void dataProjectJudgeCode(BackData backData);

        String getBuildTeam();

        String getProjectBidMoney();

        void hideLoading();

        String getProjectJudgeCode();

        String getOwnerName();

        String getParedictEndTime();

        String getShigongTeam();

        String getKanCeTeam();

        void editResponse(BackData backData);

        String getProjectName();

        String getProjectStartState();

        String getArea();

        String getParedictStartTime();

        String getDepartment();

        String getProjectState();

        int getProjectId();

        String getShengChanManager();

        String getOwnerPhone();

        String getJianliTeam();

        String getProjectManager();

        /**
         * getItemId returns a String here, while getProjectId returns an int.
         */
        String getItemId();

        void showLoading();

        void showSuccessMsg();

        String getTotalManager();

        void showErrorMsg();

        void dataArrived(ProjectItem projectItem);
    }

    /**
     * Any concrete presenter must implement these three operations to pair with this View.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void editProjectMember();

        public abstract void justProjectJudgeCode();

        public abstract void getProjectMsgDetails();

    }

}
