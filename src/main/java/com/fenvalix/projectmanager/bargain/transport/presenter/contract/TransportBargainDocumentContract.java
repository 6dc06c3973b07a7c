/*
 * Links a bargain document screen with a presenter that loads details and downloads a document.
 * Both operations read the file name, search name, paging start, url and position from the view.
 * Results go to setDetailsData and the two download callbacks.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;

public interface TransportBargainDocumentContract {

    public interface View extends BaseView<Presenter> {

        String getFileName();

        String getSearchName();

        String getLimitStart();

        String getUrl();

        /**
         * This contract has no getItemId, so the position, url and search fields are all the view
         * provides to identify what to load or download.
         */
        int getPosition();

        void setDetailsData(MaterialBargainDocumentBean materialBargainDocumentBean);

         void showLoading();

         void hideLoading();

         void showSuccessMsg();

         void showErrorMsg() ;
        void downLoadSucceed();
        void downLoadFailed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void downLoadDocument();

    }
}
