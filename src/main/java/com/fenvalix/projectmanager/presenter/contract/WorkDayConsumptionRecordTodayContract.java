/*
 * Declares a view/presenter pair driven by three argument-free requests: selectProjectName,
 * selectQingdanName and today. The view supplies every filter as a string: start time, project id
 * through getPorjectId, build department id, and start and end Zhuanghao. It receives three lists
 * back: project info models in dataArrived, item bill models in dataBack and statistic rows in
 * dataToday.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionRecordTodayContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> BalanceBillModels);


        void dataToday(List<WorkDayStatisticsData.BodyBean.ListsBean> lists);

        String getStartTime();

        String getPorjectId();

        String getEndZhuanghao();

        String getBuildDepartId();

        String getStartZhuanghao();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void today();
    }
}
