/*
 * Pairs the view and presenter for the equipment consumption statistics list. The view supplies
 * filter values (time range, project id, build depart id, page start) as Strings and receives
 * project names, qingdan names and statistics data through three callbacks. The presenter exposes
 * one trigger for each of those loads.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentstatistics.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface EquipmentConsumptionStatisticsReplaceContract {

    interface View extends BaseView<Presenter> {

        String getOtherTime();

        String getStartTime();


        /**
         * Returned as a String; the presenter sends it as "id" for qingdan names and as
         * "projectId" for statistics.
         */
        String getPorjectId();

        String getStartLimit();


        String getBuildDepartId();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectName);

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> qingdanName);

        void dataToday(EquipmentStatisticsData workDayStatisticsData);




        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {



        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        public abstract void statistics();
    }
}
