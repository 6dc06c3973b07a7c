/*
 * Pairs a view interface with an abstract presenter for a safety check list screen. It has the
 * same shape as the quality check contract, except that the list result is a SafetyCheckListBean.
 * The presenter reads the time range, start limit and project id from the view.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SafetyCheckListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;

import java.util.List;

public interface SafetyCheckContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getStartLimit();

        String getEndTime();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void dataListArrived(SafetyCheckListBean listBean);

        String getStartTime();

        int getProjectId();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
    }


    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        /**
         * Keeps the same method name as the quality check contract even though this list is for
         * safety checks.
         */
        public abstract void getQualitySafetyList();

        public abstract void getFuctionFlag();
    }
}
