/*
 * Pairs the notice-list screen with its presenter, which loads a page of notices or deletes one by
 * id and returns each result to the view.
 */
package com.fenvalix.projectmanager.notice.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;

public interface NoticeListContract {
    interface View extends BaseView<Presenter>{
        void showErrorMsg();

        void showSuccessMsg();

        int dimDepartId();

        /**
         * Page start offset, passed as limitStart in the list request.
         */
        String getStartLimit();

        void dataNoticeListArrived(NoticeListBean list);

        void showLoading();

        void hideLoading();

        void dataDeleteNoticeArrived(FeedBackRes data);

        /**
         * Read by deleteNoticeItem as the id of the notice to delete.
         */
        int itemId();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getNoticeList();

        public abstract void deleteNoticeItem();

    }
}
