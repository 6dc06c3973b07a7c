/*
 * Drives a material bargain document screen. getDetails can use the View's paging start and search
 * text and returns a MaterialBargainDocumentBean. downLoadDocument takes no arguments, so the url,
 * file name and list position come from View getters, and the two download callbacks report
 * success or failure.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;

public interface MaterialBargainDocumentContract {
    interface View extends BaseView<Presenter> {
        String getUrl();

        String getFileName();

        /**
         * The list position of the document being downloaded; unlike the attachment contract, this
         * View exposes no item id.
         */
        int getPosition();

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        void setDetailsData(MaterialBargainDocumentBean bean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void downLoadDocument();
    }
}
