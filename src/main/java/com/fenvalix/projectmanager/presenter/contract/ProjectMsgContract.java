/*
 * Contract for a project list screen: the View exposes a search name and start limit, and receives
 * a whole ProjectInfo through dataArrived and a list of its nested FunctionBean through
 * dataFuction.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;

import java.util.List;

public interface ProjectMsgContract{
    interface View extends BaseView<Presenter>{
        void dataArrived(ProjectInfo projectInfo);
        void dataFuction(List<ProjectInfo.FunctionBean> functionBeen);
        String getSearchName();
        String getStartLimit();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getProjectMsgList();
    }
}
