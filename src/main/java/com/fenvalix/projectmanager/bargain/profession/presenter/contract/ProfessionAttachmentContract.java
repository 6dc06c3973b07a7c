/*
 * Declares the view and presenter pair for an attachment list. Neither presenter method takes
 * parameters. The item id, search text and page start, and for a download the file name, url and
 * list position, are all available only through the View getters. Download outcomes are reported
 * through downLoadSucceed or downLoadFailed.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;

import java.util.List;

public interface ProfessionAttachmentContract {
    interface View extends BaseView<Presenter>{
        void setDetailsData(MaterialAttachmentBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void hideLoading();
        void showLoading();
        String getItemId();
        void dataFuction(List<MaterialAttachmentBean.FunctionBean> dataList);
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
