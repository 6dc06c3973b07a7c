/*
 * Defines the contract for the screen that shows one surface monitoring record, covering loading
 * that record and deleting it. Both Presenter operations are parameterless and find the record
 * through the View's getDetailId. They then report through the matching success callback, with
 * showLoading and hideLoading around the request.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;

public interface SurfaceMonitoringRecordDetailContract {
    interface View extends BaseView<SurfaceMonitoringRecordDetailContract.Presenter>   {
        /**
         * 获取地表监测详情成功
         * @param bean
         */
        void getSurfaceMonitoringRecordDetailSuccess(SurfaceMonitoringRecordDetailBean bean);

        /**
         * 删除地表监测成功
         * @param backData
         */
        void deleteSurfaceMonitoringRecordSuccess(BackData backData);

        /**
         * 地表监测ID
         * @return
         */
        int getDetailId();

        /**
         * 显示进度条
         */
        void showLoading();

        /**
         * 关闭进度条
         */
        void hideLoading();
    }

    /**
     * Unlike the add contract, this presenter has no edit operation, and a delete reports a
     * BackData rather than a detail bean.
     */
    abstract class Presenter extends BasePresenter{

        /**
         * 获取地表监测详情
         */
        public abstract void getSurfaceMonitoringRecordDetail();

        /**
         * 删除地表监测
         */
        public abstract void deleteSurfaceMonitoringRecord();

    }
}
