/*
 * Joins an attachment screen's View with its Presenter. Both Presenter actions take no arguments,
 * so getDetails and downLoadDocument can only obtain the item id, paging start, search text, file
 * url, file name and list position through the View getters. They report back through
 * setDetailsData, dataFuction and the download success and failure callbacks.
 */
package com.fenvalix.projectmanager.bargain.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;

import java.util.List;

public interface MaterialAttachmentContract {
    interface View extends BaseView<Presenter> {
        String getUrl();

        String getFileName();

        int getPosition();

        void downLoadSucceed();

        void downLoadFailed();

        String getLimitStart();

        String getSearchName();

        String getItemId();

        void dataFuction(List<MaterialAttachmentBean.FunctionBean> functionBeans);

        void setDetailsData(MaterialAttachmentBean bean);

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
