/*
 * Pairs a view interface with an abstract presenter for a quality check list screen. The presenter
 * loads project names, the check list and a function flag, and reads the start time, end time,
 * start limit and project id from the view's getters. Results return through dataArrived,
 * dataListArrived and dataFuctionFlag.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.QualityCheckListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface QualityCheckContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getStartLimit();

        String getEndTime();

        /**
         * Receives only the nested project entries from the project-name response.
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void dataListArrived(QualityCheckListBean listBean);

        String getStartTime();

        int getProjectId();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
    }


    /**
     * No method takes parameters, so any query values must be readable from the view when a method
     * runs.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        public abstract void getQualitySafetyList();

        public abstract void getFuctionFlag();
    }
}
