/*
 * Defines the two sides of the record list screen. The View shows a loading dialog and messages,
 * takes project names, bill names and one page of records through three callbacks, and supplies
 * the filter values as plain strings. The Presenter starts the three matching requests.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.SelectQingDanNameData;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordData;

import java.util.List;

/**
 * 工程量记录列表：项目、清单的选择数据和记录分页。
 */
public interface WorkAmountConsumptionRecordReplaceContract {
    interface View extends BaseView<Presenter> {

        void showLoading();
        void hideLoading();

        void showSuccessMsg();
        void showErrorMsg();

        /**
         * 项目名称返回
         */
        void dataArrived(List<SelectProjectNameData.BodyBean.ProjectInfoModelsBean> list);

        /**
         * 清单名称返回
         */
        void dataBack(List<SelectQingDanNameData.BodyBean.ItemBillModelsBean> list);

        /**
         * 一页记录返回
         */
        void dataToday(WorkAmountRecordData record);

        /**
         * The filters go into the request map as given.
         */
        String getPorjectId();
        String getBuildDepartId();
        String getStartTime();
        String getOtherTime();
        String getStartLimit();
    }

    /**
     * Presenter is an abstract class rather than an interface because it extends BasePresenter,
     * and an interface cannot extend a class.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void selectProjectName();

        public abstract void selectQingdanName();

        /**
         * Starts one page request; the page arrives through dataToday.
         */
        public abstract void statistics();
    }
}
