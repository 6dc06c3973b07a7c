/*
 * Contract for a detail screen: the View supplies an int project id, the Presenter declares one
 * fetch, getProjectMsgDetails, and the View receives a ProjectItem through dataArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectItem;

public interface ProjectMsgDetailsContract{
    interface View extends BaseView<Presenter>{
        void dataArrived(ProjectItem projectItem);
        int getProjectId();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getProjectMsgDetails();
    }
}
