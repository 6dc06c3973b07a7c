/*
 * Has the same shape as BuildAttachmentContract: the View supplies an item id, search text,
 * limit-start, file name, URL and position, and downLoadDocument takes no arguments. Details
 * arrive as a QualityAttachmentBean instead.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.QualityAttachmentBean;

public interface QualityAttachmentContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        String getSearchName();

        String getLimitStart();

        String getFileName();

        String getUrl();

        void setDetailsData(QualityAttachmentBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        void downLoadSucceed();

        void downLoadFailed();

        int getPosition();


    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void downLoadDocument();
    }
}
