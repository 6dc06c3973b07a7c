/*
 * Pairs a document list screen with its presenter. Unlike the attachment contracts, its View has
 * no item id; it supplies search text, limit-start, and the file name, URL and position used by
 * the argument-free downLoadDocument. Results arrive as a BargainDocumentBean.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BargainDocumentBean;

public interface QualityDocumentContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        String getSearchName();

        String getLimitStart();

        String getFileName();

        String getUrl();

        void setDetailsData(BargainDocumentBean bean);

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
