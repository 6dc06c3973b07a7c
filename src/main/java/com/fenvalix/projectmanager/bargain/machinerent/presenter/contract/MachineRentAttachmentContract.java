/*
 * Declares the attachment-list screen and its presenter. The view gives the item id, paging start
 * and search text as Strings, plus url, file name and position for a download. Results come back
 * through setDetailsData, dataFuction and the download success or failure callbacks.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;

import java.util.List;

public interface MachineRentAttachmentContract {
    interface View extends BaseView<Presenter> {
        String getItemId();

        String getUrl();

        String getFileName();

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        int getPosition();

        void setDetailsData(MaterialAttachmentBean data);

        /**
         * The function entries arrive as a list nested in MaterialAttachmentBean, separate from
         * the whole bean.
         */
        void dataFuction(List<MaterialAttachmentBean.FunctionBean> datas);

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
