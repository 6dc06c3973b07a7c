/*
 * Pairs the notice-details screen with its presenter. The view gives the notice id and shows
 * loading, and the presenter fetches the details and returns them through
 * dataNoticeDetailsArrived.
 */
package com.fenvalix.projectmanager.notice.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NoticeDetailsBean;

public interface NoticeDetailsContract {
    interface View extends BaseView<Presenter>{
        void showErrorMsg();

        void showSuccessMsg();

        int noticeItemId();

        void dataNoticeDetailsArrived(NoticeDetailsBean data);

        void showLoading();

        void hideLoading();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getNoticeDetails();
    }
}
