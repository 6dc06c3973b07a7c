/*
 * Defines the contract that NewQualitySafetyCheckPresenter implements. The view's getters supply
 * the project, type, filter values, search text, time range and page start. The presenter turns
 * them into a list request, answered through dataListArrived, and a function-flag request,
 * answered through dataFuctionFlag.
 */
package com.fenvalix.projectmanager.newqualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.newqualitysafety.bean.NewQualitySafetyCheckListBean;

public interface NewQualitySafetyCheckContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        int getProjectId();

        int getType();

        String getQuestionLevel();

        String getQuestionType();

        String getState();

        /**
         * The presenter treats 0 as no responsible-unit filter and omits it from the request.
         */
        int getProvideId();

        String getListFlag();

        String getCheckedType();

        void dataListArrived(NewQualitySafetyCheckListBean bean);

        String getSearchName();

        String getStartTime();

        String getEndTime();

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        /**
         * Returned as a String and sent as pageNum, paired with a page size the presenter fixes at
         * 10.
         */
        String getStartLimit();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getQualitySafetyList();

        public abstract void getFuctionFlag();
    }
}
