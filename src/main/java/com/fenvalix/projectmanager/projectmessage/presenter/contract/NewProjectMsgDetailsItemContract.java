/*
 * Pairs a view and presenter for loading one project's details: the view supplies the project id,
 * shows loading and messages, and gets the fetched ProjectItem through dataArrived.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectItem;

public interface NewProjectMsgDetailsItemContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        public int getProjectId();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(ProjectItem projectItem);

    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void getProjectMsgDetails();
    }
}
