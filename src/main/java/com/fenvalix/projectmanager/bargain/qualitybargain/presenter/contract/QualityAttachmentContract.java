/*
 * Pairs a searchable attachment list view with a presenter that loads attachments and downloads
 * one. Neither presenter method takes arguments, so limit start, search name, item id, position,
 * URL and file name come from View getters. Results return through setDetailsData or the two
 * download callbacks.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;

public interface QualityAttachmentContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(QualityAttachmentBean backData);

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        int getPosition();

        String getUrl();

        String getFileName();

        String getItemId();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void downLoadDocument();

    }
}
