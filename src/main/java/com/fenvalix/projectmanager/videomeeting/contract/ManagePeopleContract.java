/*
 * Defines the people-management screen's View and Presenter. The View supplies the page number and
 * meeting type through getPageNum and getMeetingType, which a getList implementation can read, and
 * it receives the list through ListSuccessd.
 */
package com.fenvalix.projectmanager.videomeeting.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;

public interface ManagePeopleContract {


    interface View extends BaseView<ManagePeopleContract.Presenter> {
        void showLoading();
        void hideLoading();
        /**
         * 数据请求成功
         */
        void ListSuccessd(SelectUserReportByMonthBean msg);

        int getPageNum();

        int getMeetingType();
    }
    abstract class Presenter extends BasePresenter {
        /**
         * 列表请求
         */
        public abstract void getList();
    }
}
