/*
 * Pairs a feedback-details view with its presenter. The view supplies an id through getMId and
 * receives a FeedBackDetailsBean in dataFeedBackDetails, with loading and message callbacks around
 * the abstract getFeedBackDetails.
 */
package com.fenvalix.projectmanager.feedback.persenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;

public interface FeedBackDetailsContract {
    interface View extends BaseView<FeedBackDetailsContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        String getMId();

        void dataFeedBackDetails(FeedBackDetailsBean feedBackDetailsBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFeedBackDetails();
    }
}
