/*
 * Declares the view and presenter pair for a document list. Unlike the attachment contract, the
 * View has no getItemId, offering only search text and page start for getDetails. For
 * downLoadDocument it offers the file name, url and list position, and the outcome is reported
 * through downLoadSucceed or downLoadFailed.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;

public interface ProfessionBargainDocumentContract {
    interface View extends BaseView<Presenter>{
        void setDetailsData(MaterialBargainDocumentBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void hideLoading();
        void showLoading();
        String getSearchName();
        String getLimitStart();
        String getFileName();
        String getUrl();
        int getPosition();
        void downLoadSucceed();
        void downLoadFailed();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();
        public abstract void downLoadDocument();
    }
}
