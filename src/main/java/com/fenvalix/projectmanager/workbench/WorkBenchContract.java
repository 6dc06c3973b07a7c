/*
 * Defines the contract between the workbench screen and its presenter for three feature checks:
 * data collection, management fees and construction logs. For each feature, the view supplies an
 * id through a getter and receives the server's BackData answer through the matching Arrived
 * callback, while the presenter exposes one trigger method.
 */
package com.fenvalix.projectmanager.workbench;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface WorkBenchContract {
    /**
     * Each feature has one id getter and one Arrived callback; showLoading and hideLoading bracket
     * the request.
     */
    interface View extends BaseView<Presenter> {
        /**
         * 验证用户是否有"数据采集"功能
         * @param bean
         */
        void dataFuctionArrived(BackData bean);
        /**
         * 验证用户是否有"管理费用"功能
         * @param bean
         */
        void dataManagerFeeFuctionArrived(BackData bean);
        /**
         * 验证用户是否有"施工日志"功能
         * @param bean
         */
        void dataBuildersDiaryFuctionArrived(BackData bean);
        /**
         * 获取数据采集功能权限
         *
         * @return
         */
        int getFuctionId();
        /**
         * 获取管理费用功能权限
         *
         * @return
         */
        int getManagerFeeFuctionId();
        /**
         * 获取施工日志功能权限
         *
         * @return
         */
        int getBuildersDiaryFuctionId();
        void showLoading();

        void hideLoading();

        /**
         * 显示错误信息
         */

        void showErrorMsg();
        /**
         * 显示成功信息
         */
        void showSuccessMsg();


    }
    /**
     * Each abstract method corresponds by feature to one id getter and one Arrived callback on
     * View.
     */
    abstract class Presenter extends BasePresenter {
        /**
         * 获取是否有"数据采集"功能
         */
        public abstract void getFuction();
        /**
         * 获取是否有"管理费用"功能
         */
        public abstract void getManagerFeeFuction();
        /**
         * 获取是否有"施工日志"功能
         */
        public abstract void getBuildersDiaryFuction();
    }
}
