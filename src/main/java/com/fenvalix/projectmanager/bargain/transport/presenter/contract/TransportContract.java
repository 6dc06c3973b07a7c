/*
 * Links the transport contract list screen with its presenter. The presenter loads function flags
 * into dataFuctionFlag, fetches the list page using the view's search name, paging start and
 * project id, fills project choices through initProjectList, and deletes by id, returning the
 * result through deleteResponse. Loading and message callbacks report progress and outcome.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.bean.TransportListBean;

import java.util.List;

public interface TransportContract {

    public interface View extends BaseView<TransportContract.Presenter> {
        void setList(TransportListBean materialBargainListBean);

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);

        /**
         * Deletion results arrive as a SimpleRes, separate from the TransportListBean delivered by
         * setList, so the view must refresh the list itself if needed.
         */
        void deleteResponse(SimpleRes requestStatusBean);

        String getSearchName();

        String getLimitStart();

        void showLoading();

        void hideLoading();

        String getProjectId();   //标段Id

        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectList);

        void showSuccessMsg();

        void showErrorMsg();
    }

    public abstract class Presenter extends BasePresenter {

        public abstract void getFuctionFlag();

        public abstract void getList();

        /**
         * Unlike the other operations, delete takes the row id as an argument instead of reading
         * it from the view.
         */
        public abstract void sendDeleteRequest(int id);

        public abstract void requestProjectListData();

    }

}
