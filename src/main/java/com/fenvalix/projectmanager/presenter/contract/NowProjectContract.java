/*
 * Declares the view and presenter pair for choosing among project names. The view supplies a
 * search name, a start limit and a project id, all as Strings. It receives a SelectProjectNameData
 * response, a PlatformAuthoBean of function flags and a raw String response.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

/**
 * 当前项目
 */

public interface NowProjectContract {


    interface View extends BaseView<Presenter> {
        String getSearchName();

        String getProjectId();

        String getStartLimit();
        void dataArrived(SelectProjectNameData responseBody);
        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
        void addRes(String responseBody);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        /**
         * changeDefaultProjectName has no bean callback of its own; addRes is the only view
         * callback taking a plain String.
         */
        public abstract void changeDefaultProjectName();
        public abstract void getFuctionFlag();
    }
}
