/*
 * Pairs a list view with a presenter that loads the list, deletes an entry, fetches a
 * PlatformAuthoBean flag and loads project names. Search name, limit start and project id are read
 * from View getters as strings. Each result returns through its own callback: setList,
 * deleteResponse, dataFuctionFlag or initProjectList.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface QualityContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setList(QualityListBean departBean);

        void dataFuctionFlag(PlatformAuthoBean bean);

        void deleteResponse(BackData backData);

        String getSearchName();

        String getLimitStart();

        String getProjectId();

        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();

        /**
         * Unlike the other operations, the id to delete is passed as an argument instead of being
         * read from the View.
         */
        public abstract void sendDeleteRequest(int definedId);

        public abstract void getFuctionFlag();

        public abstract void requestProjectListData();

    }
}
