/*
 * Contract for the project document list and download. The View supplies project id, search name
 * and start limit, plus the URL, file name and position of a document. It reports download success
 * or failure separately from list data and the PlatformAuthoBean flag. The Presenter declares list
 * load, flag fetch and download.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectDocumentList;

public interface NewProjectDocumentContract {

    interface View extends BaseView<Presenter> {

        /**
         * A download ends in one of two parameterless callbacks, downLoadFailed or
         * downLoadSucceed, and neither carries a result.
         */
        void downLoadFailed();

        void dataArrived(ProjectDocumentList projectDocumentList);

        String getUrl();

        int getProjectId();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void showErrorMsg();

        int getPosition();

        String getFileName();

        String getSearchName();

        void downLoadSucceed();

        void hideLoading();

        void showSuccessMsg();

        void showLoading();

        String getStartLimit();


    }

    abstract class Presenter extends BasePresenter {
        public abstract void projectDocument();

        public abstract void getFuctionFlag();

        public abstract void downLoadDocument();
    }

}
