/*
 * The view and presenter contract for the man, material and machine detail list screen. The
 * Presenter can load project names, run statistics and fetch records by an int type. The View
 * receives project names through dataArrived and member, material or vehicle results through
 * dataToday1, 2 and 3. The View also supplies project, build-department and time inputs through
 * its getters.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberMoreBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleMoreBean;

import java.util.List;

/**
 * 人 材 机  明细
 *
 *
 */

public interface DataStatisticsManManchineMoreContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> projectInfoModelsBeen);
        /**
         * The member, material and vehicle beans here are the same three types whose list elements
         * DataStatisticsManMachineMoreAdapter displays.
         */
        void dataToday1(StatisticsMemberMoreBean memberMoreBean);
        void dataToday2(StatisticsMaterialMoreBean materialMoreBean);
        void dataToday3(StatisticsVehicleMoreBean vehicleMoreBean);

        //入參
        String getPorjectId();

        String getBuildDepartId();

        String getStartLimit();

        String getOtherTime();

        String getStartTime();

    }

    abstract class Presenter extends BasePresenter {

        //获取项目名称
        public abstract void selectProjectName();

        //统计
        public abstract void statistics();

        //获取记录
        public abstract void getRecord(int type);
    }
}
