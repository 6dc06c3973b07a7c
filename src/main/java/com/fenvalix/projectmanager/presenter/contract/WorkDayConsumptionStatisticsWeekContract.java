/*
 * Declares the view/presenter pair behind the week statistics request. It exposes two time
 * strings, getStartTime and getOtherTime, and string filters for project id, build department id
 * and start and end Zhuanghao. selectProjectName, selectQingdanName and week take no arguments.
 * The view receives project info models in dataArrived, item bill models in dataBack and statistic
 * rows in dataToday.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionStatisticsWeekContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> BalanceBillModels);

        void dataToday(List<WorkDayStatisticsData.BodyBean.ListsBean> ListsBean);

        String getStartTime();

        String getOtherTime();

        String getPorjectId();

        String getEndZhuanghao();

        String getBuildDepartId();

        String getStartZhuanghao();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void week();
    }
}
