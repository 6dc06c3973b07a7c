/*
 * Declares the view/presenter pair behind the today statistics request. The view has only
 * getStartTime and no getOtherTime, so just one time value is available. It also supplies string
 * filters for project id, build department id and start and end Zhuanghao. Three argument-free
 * methods go with three list callbacks: project info models, item bill models and
 * WorkDayStatisticsData rows.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionStatisticsTodayContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> BalanceBillModels);

        void dataToday(List<WorkDayStatisticsData.BodyBean.ListsBean> ListsBean);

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
