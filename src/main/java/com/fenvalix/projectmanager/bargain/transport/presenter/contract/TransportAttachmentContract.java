/*
 * Links a transport attachment detail screen with its presenter. Neither getDetails nor
 * downLoadDocument takes arguments, so the item id, search name, paging start, file name, url and
 * list position all come from the View getters. Results return through setDetailsData and
 * dataFuction, and downloads end in downLoadSucceed or downLoadFailed.
 */
package com.fenvalix.projectmanager.bargain.transport.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialAttachmentBean;

import java.util.List;

/**
 * 运费附件管理详情页
 */
public interface TransportAttachmentContract {

    public interface View extends BaseView<Presenter> {

        String getItemId();

        String getFileName();

        String getSearchName();

        String getLimitStart();

        String getUrl();

        /**
         * The position is an int index, kept separate from the String url and file name that
         * describe the document to download.
         */
        int getPosition();

        void setDetailsData(MaterialAttachmentBean materialBargainDocumentBean);

        void dataFuction(List<MaterialAttachmentBean.FunctionBean> functionBeen);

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
