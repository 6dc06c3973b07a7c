/*
 * Declares a document-list screen and its presenter. The View supplies paging start and search
 * text for getDetails, and url, file name and position for downLoadDocument. Results come back
 * through setDetailsData or the download callbacks.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainDocumentBean;

public interface MachineRentDocumentContract {
    interface View extends BaseView<Presenter> {
        String getUrl();

        String getFileName();

        int getPosition();

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        void setDetailsData(MaterialBargainDocumentBean data);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void downLoadDocument();
    }
}
