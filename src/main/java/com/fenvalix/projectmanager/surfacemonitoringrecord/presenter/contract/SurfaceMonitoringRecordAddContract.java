/*
 * Defines the contract between the screen that adds or edits a surface monitoring record and its
 * presenter. The Presenter's three operations take no parameters, so the record fields, project ID
 * and detail ID they need are exposed as getters on the View. Results come back through the View's
 * success callbacks, and showLoading and hideLoading bracket the wait.
 * addSurfaceMonitoringRecordSuccess is documented as serving both add and edit, while the detail
 * fetch has its own callback so the form can be filled before an edit.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordDetailBean;

public interface SurfaceMonitoringRecordAddContract {

    /**
     * Form values are handed over as raw Strings, so whoever reads them must do any parsing or
     * checking of numbers and times; only the project and detail IDs are typed as int.
     */
    interface View extends BaseView<SurfaceMonitoringRecordAddContract.Presenter>{
        /**
         * 添加地表监测成功
         * 编辑地表监测成功
         * @param backData
         */
        void addSurfaceMonitoringRecordSuccess(BackData backData);

        /**
         * 获取地表监测详情成功
         * @param bean
         */
        void getSurfaceMonitoringRecordDetailSuccess(SurfaceMonitoringRecordDetailBean bean);

        /**
         * 点位名
         * @return
         */
        String getMeasurePoint();

        /**
         * 测量型号
         * @return
         */
        String getSpeed();

        /**
         * 本次值
         * @return
         */
        String getThisValue();

        /**
         * 日时间
         * @return
         */
        String getRecordTime();

        /**
         * 测量里程
         * @return
         */
        String getMileage();

        /**
         * 本次累计量
         * @return
         */
        String getsettlementAmountTotal();

        /**
         * 初始基准点
         * @return
         */
        String getInitValue();

        /**
         * 上次值
         * @return
         */
        String getBeforeValue();

        /**
         * 本期沉降量
         * @return
         */
        String getSettlementAmount();

        /**
         * 备注
         * @return
         */
        String getRemark();

        /**
         * 初始基准时间
         * @return
         */
        String getInitTime();

        /**
         * 序号
         * @return
         */
        String getSerialNo();

        /**
         * 项目ID
         * @return
         */
        int getProjectId();

        /**
         * 详情ID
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
     * This is an abstract class rather than an interface so that implementations extend
     * BasePresenter. Each operation returns void and reports only through the View callbacks.
     */
    abstract class Presenter extends BasePresenter{

        /**
         * 添加地表监测详情
         */
        public abstract void addSurfaceMonitoringRecord();

        /**
         * 获取地表监测详情
         */
        public abstract void getSurfaceMonitoringRecordDetail();

        /**
         * 编辑地表监测详情
         */
        public abstract void editSurfaceMonitoringRecord();

    }
}
