/*
 * Contract for a document list screen: the View exposes a search name, start limit and project id
 * alongside a url, position and file name. The Presenter declares a list request and a download,
 * and the View has dataArrived plus the downLoadFailed and downLoadSucceed callbacks.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;

public interface ProjectDocumentContract{
    interface View extends BaseView<Presenter>{
        void dataArrived(ProjectDocumentList projectDocumentList);
        String getSearchName();
        String getStartLimit();
        String getUrl();
        int getPosition();
        String getFileName();
        int getProjectId();
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void downLoadFailed();
        void downLoadSucceed();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void projectDocument();
        public abstract void downLoadDocument();
    }
}
