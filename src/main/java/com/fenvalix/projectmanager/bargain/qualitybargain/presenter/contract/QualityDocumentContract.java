/*
 * Pairs a document list view with a presenter that loads documents and downloads one.
 * downLoadDocument takes no arguments, so the file is identified only through getUrl, getFileName
 * and getPosition on the View. The outcome returns through downLoadSucceed or downLoadFailed, and
 * unlike QualityAttachmentContract the View has no getItemId.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;

public interface QualityDocumentContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void setDetailsData(BargainDocumentBean backData);

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        int getPosition();

        String getUrl();

        String getFileName();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void downLoadDocument();

    }
}
