/*
 * The view and presenter contract for the man, material and machine statistics detail screen. The
 * View supplies query inputs through getters: project id, type, name, start and end time, and
 * material level and model. It receives results through three typed callbacks plus loading and
 * message hooks. The Presenter exposes a single getRecord(int type).
 */
package com.fenvalix.projectmanager.datamanagerreplaces.datamanmachine.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.StatisticsMaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsMemberDetailBean;
import com.fenvalix.projectmanager.model.bean.StatisticsVehicleDetailBean;

/**
 * 数据统计明细----详情
 *
 *
 */

public interface DataStatisticsDetailContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //人、材、机明细返回
        void dataRecordResponse1(StatisticsMemberDetailBean bean);

        /**
         * dataRecordResponse1, 2 and 3 receive the member, material and vehicle detail beans
         * respectively.
         */
        void dataRecordResponse2(StatisticsMaterialDetailBean bean);

        void dataRecordResponse3(StatisticsVehicleDetailBean bean);

        //入參
        String getPorjectId();

        String getType();

        String getName();

        String getStartTime();

        String getEndTime();

        String getMaterialLevel();

        String getMaterialModel();


    }

    /**
     * getRecord takes the type as an int, while the View also offers getType as a String.
     */
    abstract class Presenter extends BasePresenter {

        //获取明细
        public abstract void getRecord(int type);
    }
}
