/*
 * Pairs the statistics list screen with its presenter: three presenter queries, each answered
 * through its own view callback (dataArrived for projects, dataBack for bill names, dataToday for
 * statistics).
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountstatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountStatisticsData;

import java.util.List;

public interface WorkAmountConsumptionStatisticsReplaceContract {
    interface View extends BaseView<Presenter>{

        void showLoading();
        void hideLoading();

        void showSuccessMsg();
        void showErrorMsg();

        /**
         * 数据返回
         * @param projectNames
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectNames);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanNames);
        void dataToday(WorkAmountStatisticsData workAmountStatisticsData);

        /**
         * All filters are read as Strings when a request is built; getStartLimit supplies the
         * paging offset used only by statistics().
         */
        String getPorjectId();
        String getStartTime();
        String getOtherTime();
        String getBuildDepartId();
        String getStartLimit();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Each query shows its own loading state and may be called independently;
         * selectQingdanName needs a project id from the view first.
         */
        public abstract void selectProjectName();
        public abstract void selectQingdanName();
        public abstract void statistics();

    }
}
