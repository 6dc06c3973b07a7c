/*
 * Pairs a build contract list screen with its presenter. The View supplies search text, a project
 * id and a limit-start value, all as Strings. It receives the list, delete replies as BackData, a
 * PlatformAuthoBean through dataFuctionFlag and the project list.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.bargain.build.Bean.BuildListBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface BuildContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getSearchName();

        String getProjectId();

        String getLimitStart();

        void setList(BuildListBean bean);

        void deleteResponse(BackData bean);

        void showErrorMsg();

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean bean);

        void initProjectList(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> bean);
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        /**
         * Takes an int argument, unlike BuildDetailsContract's sendDeleteRequest, which takes
         * none.
         */
        public abstract void sendDeleteRequest(int data);

        public abstract void getFuctionFlag();

        public abstract void requestProjectListData();
    }
}
