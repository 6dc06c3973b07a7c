/*
 * Describes the view and presenter contract for a work-day consumption record screen. The view
 * supplies the project id, start and other times, start limit and build depart id through getters.
 * The presenter offers three loads: project names, statistics and bill item names. Their result
 * types match the view callbacks dataArrived, dataToday and dataBack.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workdayrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionRecordReplaceContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> beanList);

        String getPorjectId();

        String getStartTime();
        String getOtherTime();

        String getStartLimit();

        void dataToday(WorkDayStatisticsData data);
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> data);

        String getBuildDepartId();
    }

    /**
     * Each load method takes no arguments and returns void, so results can only reach the view
     * through its callbacks.
     */
    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();

        public abstract void statistics();

        public abstract void selectQingdanName();

    }
}
