/*
 * Defines the contract for the paged, searchable list of surface monitoring records and its
 * presenter. getSurfaceMonitoringRecordList takes no parameters and draws the page number, project
 * ID and search keyword from the View, returning results through showSurfaceMonitoringRecordList.
 * getFuctionFlag separately fetches permission data, which is delivered to dataFuctionFlag as a
 * PlatformAuthoBean.
 */
package com.fenvalix.projectmanager.surfacemonitoringrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.surfacemonitoringrecord.bean.SurfaceMonitoringRecordListBean;

public interface SurfaceMonitoringRecordListContract {
    interface View extends BaseView<SurfaceMonitoringRecordListContract.Presenter>   {
        /**
         * 获取地表监测列表成功
         * @param bean
         */
        void showSurfaceMonitoringRecordList(SurfaceMonitoringRecordListBean bean);
        /**
         * 获取功能权限成功
         * @param bean
         */
        void dataFuctionFlag(PlatformAuthoBean bean);
        /**
         * 页码
         * @return
         */
        int getPageNum();

        /**
         * 项目ID
         * @return
         */
        int getProjectId();

        /**
         * 关键字
         * @return
         */
        String getSearchName();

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
     * The list fetch and the permission fetch are independent here: the contract declares no order
     * of calls between them.
     */
    abstract class Presenter extends BasePresenter{

        /**
         * 获取地表监测列表
         */
        public abstract void getSurfaceMonitoringRecordList();
        /**
         * 获取功能权限
         */
        public abstract void getFuctionFlag();
    }
}
