/*
 * Declares the contract for the work-day totals screen: the view supplies the date range, project,
 * build department and page offset, and receives project names, bill items and statistics through
 * separate callbacks, while the presenter offers the three requests.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.wrokdaystatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionStatisticsReplaceContract {
    interface View extends BaseView<Presenter> {
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName);
        void dataToday(WorkDayStatisticsData workDayStatisticsData);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();

        String getStartTime();//开始时间
        /**
         * Returned as a string, which statistics sends unchanged as projectId and
         * selectQingdanName sends as id.
         */
        String getPorjectId();//项目id
        String getBuildDepartId();//建设单位id
        String getStartLimit();//分页
        /**
         * End of the date range, sent by statistics as searchEndTime.
         */
        String getOtherTime();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();
        public abstract void statistics();
        public abstract void selectQingdanName();
    }
}
