/*
 * Declares the view and presenter contract for the machine-record statistics list: the view
 * supplies the query filters as strings and receives project names, qingdan names and a page of
 * statistics, while the presenter exposes one trigger for each load.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.equipmentrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentStatisticsData;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;

import java.util.List;

public interface EquipmentConsumptionRecordReplaceContract {

    interface View extends BaseView<Presenter> {

        /*显示loading*/
        void showLoading();

        /*隐藏loading*/
        void hideLoading();

        /*显示错误消息*/
        void showErrorMsg();

        /*显示成功消息*/
        void showSuccessMsg();

        /**
         * Together with getOtherTime, this gives the search window, sent as searchStartTime and
         * searchEndTime.
         */
        String getStartTime();


        String getOtherTime();


        String getPorjectId();//工程名称


        String getBuildDepartId();//清单名称


        /**
         * The offset is sent unchanged as limitStart, paired with the fixed end "10".
         */
        String getStartLimit();//起始页

        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> sitemNames);

        void dataToday(EquipmentStatisticsData machineConsumptionStatistics);

        /*
        获取数据
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> porjectNames);


    }

    abstract class Presenter extends BasePresenter {


        /***获取工程名称****/
        public abstract void selectProjectName();

        /***获取清单名称****/
        public abstract void selectQingdanName();

        /***获取数据****/
        public abstract void statistics();


    }
}
