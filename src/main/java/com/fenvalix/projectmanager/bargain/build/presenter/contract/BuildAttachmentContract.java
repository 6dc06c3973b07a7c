/*
 * Pairs an attachment screen with its presenter: the View supplies an item id, search text, a
 * limit-start value, and the file name, URL and position used by downLoadDocument, which takes no
 * arguments, then receives a BuildDetailsBean and download success or failure signals.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.bargain.build.Bean.BuildDetailsBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface BuildAttachmentContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getItemId();

        String getSearchName();

        String getLimitStart();

        String getFileName();

        String getUrl();

        void setDetailsData(BuildDetailsBean bean);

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
