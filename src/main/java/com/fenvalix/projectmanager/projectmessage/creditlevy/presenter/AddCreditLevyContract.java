/*
 * Contract for the screen that adds or edits a credit record. The presenter uploads attachments,
 * submits a new record, submits an edit, or loads an existing record. The view supplies the form
 * values and receives each result, and its getters are read when a request is built, so they must
 * hold the current form values at that moment.
 */
package com.fenvalix.projectmanager.projectmessage.creditlevy.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.MemberCreditInfoBean;

import java.util.List;

public interface AddCreditLevyContract {
    //p
    abstract class Presenter extends BasePresenter {
        abstract public void getSubmit();

        abstract public void addPictureFiles();

        abstract public void editSubmit();

        abstract public void getDetail();
    }

    //v
    interface View extends BaseView<Presenter> {
        int getSubmitId();

        int getProjectId();

        int getNameId();

        int getType();

        String getRemark();

        String getTime();

        String getUrls();

        /**
         * Id of the record being edited or loaded; only the edit and detail requests use it, not a
         * new submit.
         */
        int itemId();

        void setSubmit(RequestStatusBean back);

        List<String> getFeeFiles();

        void draftFilesSucceed(FeedBackRes fileUrl);

        void showLoading();

        void hideLoading();

        void dataArrived(MemberCreditInfoBean backData);
    }
}
