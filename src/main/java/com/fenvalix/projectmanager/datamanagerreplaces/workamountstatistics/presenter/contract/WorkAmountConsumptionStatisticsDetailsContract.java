/*
 * Pairs the work-amount details screen with its presenter: the view supplies filter getters and
 * loading callbacks, and the presenter offers one request method.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkAmountDetailBean;

public interface WorkAmountConsumptionStatisticsDetailsContract {
    interface View extends BaseView<Presenter>{

        void showLoading();
        void hideLoading();

        void showSuccessMsg();
        void showErrorMsg();

        /**
         * 数据返回
         * @param EngineerSigned
         */
        void dataArrived(WorkAmountDetailBean.BodyBean.EngineerSignedBean EngineerSigned);
        /**
         * The presenter reads these getters when it builds each request, so they must hold current
         * filter values at call time.
         */
        int getProjectId();
        String getStartTime();
        String getSearchName();
        String getBuildDepartId();
        String getOtherTime();
        String getStartZhuanghao();
        String getEndZhuanghao();

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getWordAmountStatisticsDetails();

    }
}
