/*
 * Declares the view and presenter pair for a list of profession contracts filtered by project. The
 * View supplies project id, search text and page start. It receives the list, a PlatformAuthoBean
 * through dataFuctionFlag, delete results and the project list.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ProfessionContractBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface ProfessionContract {
    interface View extends BaseView<Presenter>{
        void setList(ProfessionContractBean professions);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
        String getProjectId();
        String getSearchName();
        String getLimitStart();
        void deleteResponse(BackData response);
        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNameArray);
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void getFuctionFlag();
        /**
         * The only method here that is given its target directly, as an int id, rather than
         * reading it from the View.
         */
        public abstract void sendDeleteRequest(int itemId);
        public abstract void requestProjectListData();
    }
}
