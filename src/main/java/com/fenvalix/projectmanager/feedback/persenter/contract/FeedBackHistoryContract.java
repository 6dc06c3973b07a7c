/*
 * Pairs a feedback-history view with its presenter. getStartLimit supplies the view's string
 * input, dataFeedBackHistory receives the FeedBackHistoryBean, and getFeedBackHistory is the
 * presenter's single abstract method.
 */
package com.fenvalix.projectmanager.feedback.persenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackHistoryBean;

public interface FeedBackHistoryContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        String getStartLimit();
        void dataFeedBackHistory(FeedBackHistoryBean feedBackHistoryBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFeedBackHistory();
    }
}
