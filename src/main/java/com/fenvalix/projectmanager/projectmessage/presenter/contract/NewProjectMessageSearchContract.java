/*
 * Contract for the project information search screen, with exactly the same View and Presenter
 * members as NewProjectMessageListContract. Because it is a separate type, a presenter written for
 * one contract cannot be assigned to the other, even though the method sets match. The View
 * supplies paging, search and filter strings and receives list, detail, flag and delete results.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProjectInfo;
import com.fenvalix.projectmanager.model.bean.ProjectItem;

public interface NewProjectMessageSearchContract {

    interface View extends BaseView<Presenter> {

        int getProjectId();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void dataDetailsArrived(ProjectItem projectItem);

        String getSearchName();

        String getFilterParms();

        void deleteResponse(BackData backData);

        String getStartLimit();

        void dataArrived(ProjectInfo projectInfo);

        void showErrorMsg();

        void showLoading();

        void showSuccessMsg();

        void hideLoading();
    }

    /**
     * Same four parameterless requests as the list contract, which a concrete presenter implements
     * against this View.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void getProjectMsgList();

        public abstract void getFuctionFlag();

        public abstract void getProjectMsgDetails();

        public abstract void sendDeleteRequest();
    }

}
