/*
 * Defines the two sides of the record detail screen. The View supplies the project and department
 * ids, the pile range, the time range and a search name, and takes one signed entry back through
 * dataArrived. The Presenter has a single request method.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.workamountrecord.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkAmountRecordDetailBean;

/**
 * 工程量记录详情。
 */
public interface WorkAmountRecordDetailsContract {
    interface View extends BaseView<Presenter> {

        void showLoading();
        void hideLoading();

        void showSuccessMsg();
        void showErrorMsg();

        /**
         * 数据返回
         */
        void dataArrived(WorkAmountRecordDetailBean.BodyBean.EngineerSignedBean engineerSigned);

        /**
         * Ids are ints here, while the list contract passes them as strings.
         */
        int getProjectId();
        int getBuildDepartId();
        String getStartZhuanghao();
        String getEndZhuanghao();
        String getStartTime();
        String getOtherTime();
        String getSearchName();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Starts one detail request; the result arrives through dataArrived.
         */
        public abstract void getWordAmountRecordDetails();
    }
}
