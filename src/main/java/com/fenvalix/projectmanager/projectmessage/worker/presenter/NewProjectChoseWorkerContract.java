/*
 * Defines the view and presenter pair for a paged, searchable project picker. The single presenter
 * operation reads the page start, the search text and an optional project filter from the view,
 * and returns a result through dataArrived, with showLoading and hideLoading around the request.
 */
package com.fenvalix.projectmanager.projectmessage.worker.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

public interface NewProjectChoseWorkerContract {
    interface View extends BaseView<Presenter> {
        String getProjects();

        void dataArrived(ProjectInfo projectInfo);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();

        String getStartLimit();//起始页页码

        String getSearchName();//项目搜索

        boolean choseNoProject();///是否为未选中工程
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getProjectMsgList();
    }
}
