/*
 * Defines the contract for paging through one water meter's runtime records. The presenter reads
 * the project id, serial number, page value and search date range from the view, then returns a
 * page of records or drives the loading and error callbacks.
 */
package com.fenvalix.projectmanager.smartsite.water.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.EquipmentRuntimeRecordBean;

public interface WaterRecordContract {

    interface View extends BaseView<Presenter> {
        //加载成功
        void dataRuntimeRecord(EquipmentRuntimeRecordBean bean);

        //隐藏loading动画
        void hideLoading();

        //加载失败
        void showErrorMsg();

        //显示loading动画
        void showLoading();

        //获取由前一页带来的项目Id
        int getProjectId();

        //获取水表序列号
        String getSerialNo();

        //起始页数
        int getLimitStart();

        //搜索起始时间
        String searchStartTime();

        //搜索结束时间
        String searchEndTime();
    }

    abstract class Presenter extends BasePresenter {

        //获取水表的运行记录
        public abstract void getRuntimeRecord();
    }
}
