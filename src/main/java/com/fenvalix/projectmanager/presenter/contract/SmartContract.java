/*
 * Contract for a project screen: the View supplies an int project id and receives a ProjectItem
 * through dataArrived and a PlatformAuthoBean through dataFuctionFlag. The Presenter declares
 * projectById and getFuctionFlag, and neither takes arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectItem;

public interface SmartContract{
    interface View extends BaseView<Presenter>{
        int getProjectId();
        void dataArrived(ProjectItem projectItem);
        void dataFuctionFlag(PlatformAuthoBean authoBean);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void projectById();
        public abstract void getFuctionFlag();
    }
}
