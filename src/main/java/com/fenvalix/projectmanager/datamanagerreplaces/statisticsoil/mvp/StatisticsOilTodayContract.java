/*
 * Defines the contract for the oil statistics list screen: the presenter loads project names, bill
 * item names and paged oil statistics, reads filters from the view's getters, and returns results
 * through dataArrived, dataBack and dataToday.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.statisticsoil.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilStatisticRes;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface StatisticsOilTodayContract {
    /**
     * The time, department and limit getters return strings that go into request maps unchanged;
     * getPorjectId is also passed through String.valueOf for the bill lookup.
     */
    interface View extends BaseView<StatisticsOilTodayContract.Presenter> {
        void showSuccessMsg();
        void hideLoading();
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingDanModels);
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModels);
        String getPorjectId();
        String getStartTime();
        String getEndTime();
        String getBuildDepartId();
        void showErrorMsg();
        String getStartLimit();
        void showLoading();
        void dataToday(OilStatisticRes workDayStatisticsData);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void selectProjectName();
        public abstract void selectQingdanName();
        public abstract void today();

    }
}
