/*
 * Pairs the send-meeting screen's View with its Presenter. getDetail on the Presenter starts a
 * request, and the View offers show and hide loading calls and takes the
 * SelectUserReportByMonthBean result through dataSuccessd.
 */
package com.fenvalix.projectmanager.videomeeting.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SelectUserReportByMonthBean;

public interface SendVideoMeetingContract {


    interface View extends BaseView<SendVideoMeetingContract.Presenter> {
        void showLoading();
        void hideLoading();
        /**
         * 数据请求成功
         */
        void dataSuccessd(SelectUserReportByMonthBean msg);

    }
    abstract class Presenter extends BasePresenter {
        /**
         * 数据请求
         */
        public abstract void getDetail();
    }
}
