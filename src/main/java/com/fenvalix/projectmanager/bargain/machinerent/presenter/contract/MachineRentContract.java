/*
 * Declares the machine-rent list screen and the presenter that MachineRentPresenter implements.
 * The View supplies the project id, paging start and search text, and gets back the list, the
 * project names, the delete result and the function flag.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MachineRentListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface MachineRentContract {
    interface View extends BaseView<Presenter> {
        String getProjectId();

        /**
         * MachineRentPresenter.getList sends this String as limitStart exactly as returned.
         */
        String getLimitStart();

        String getSearchName();

        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> data);

        void deleteResponse(BackData data);

        void dataFuctionFlag(PlatformAuthoBean bean);

        void setList(MachineRentListBean data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * The item id is an int passed in by the caller, while every id the View returns here is a
         * String.
         */
        public abstract void sendDeleteRequest(int itemId);

        public abstract void getList();

        public abstract void requestProjectListData();

        public abstract void getFuctionFlag();
    }
}
