/*
 * Declares the view/presenter pair behind the month statistics request, with the same view members
 * as the custom and week variants. The view supplies start time and other time, plus project id,
 * build department id and start and end Zhuanghao, all as strings. selectProjectName,
 * selectQingdanName and month take no arguments. The results are project info models, item bill
 * models and statistic rows, given to dataArrived, dataBack and dataToday.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkDayStatisticsData;

import java.util.List;

public interface WorkDayConsumptionStatisticsMonthContract {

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

        public abstract void month();
    }
}
