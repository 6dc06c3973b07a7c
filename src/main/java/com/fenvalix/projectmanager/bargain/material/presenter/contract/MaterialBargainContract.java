/*
 * Links the material bargain list screen's View and Presenter. getList can read the paging start,
 * search text and project id from the View and returns one MaterialBargainListBean through
 * setList. getFuctionFlag delivers a PlatformAuthoBean through dataFuctionFlag, and
 * requestProjectListData fills initProjectList with ProjectInfoModelsBean entries.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialBargainListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface MaterialBargainContract {
    interface View extends BaseView<Presenter> {
        String getLimitStart();

        String getSearchName();
        String getProjectId();

        void setList(MaterialBargainListBean listBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataFuctionFlag(PlatformAuthoBean bean);

        void deleteResponse(BackData backData);

        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectList);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
        public abstract void getFuctionFlag();

        /**
         * Identifies the row by its list position rather than by an id, so the index must match
         * the rows currently loaded; the reply comes back as BackData through deleteResponse.
         */
        public abstract void sendDeleteRequest(int position);

        public abstract void requestProjectListData();
    }
}
