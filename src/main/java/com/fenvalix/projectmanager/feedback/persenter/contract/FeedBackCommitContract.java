/*
 * Pairs a feedback-submission view with its presenter. The view has loading and message callbacks,
 * receives personal details and the submit response, and exposes getters for the phone number,
 * file paths and suggestion text. The presenter declares getPersonalMsg and postPhotos.
 */
package com.fenvalix.projectmanager.feedback.persenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.PersonalMsgBean;

import java.util.List;

public interface FeedBackCommitContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        void dataPersonalMsg(PersonalMsgBean personalMsgBean);
        void dataSuccess(FeedBackRes feedBackRes);
        String phoneNumber();
        List<String> getFiles();
        String suggestion();
        void onSucceed();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getPersonalMsg();
        public abstract void postPhotos();
    }
}
