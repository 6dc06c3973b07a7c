/*
 * Pairs the add-notice screen with its presenter. The view supplies form fields and attached file
 * paths and receives loading toggles and results, while the presenter posts the notice and uploads
 * the files.
 */
package com.fenvalix.projectmanager.notice.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

import java.util.List;

public interface AddNoticeContract {
    interface View extends BaseView<Presenter>{
        void showErrorMsg();

        void showSuccessMsg();

        String author();

        String noticeTitle();

        String noticeDetails();

        String dimDepartId();

        int parentId();

        void dataAddNoticeArrived(BackData data);

        void draftFilesSucceed();

        /**
         * Sent as the id field of the file-upload request.
         */
        int noticeFilesId();

        List<String> getFeeFiles();

        void showLoading();

        void hideLoading();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getAddNotice();

        public abstract void addDraftFiles();
    }
}
