/*
 * Connects an attachment list screen to its presenter. The View exposes search text, paging
 * offset, code and project id as getters, and it has separate success and failure hooks for
 * downloads.
 */
package com.fenvalix.projectmanager.bargain;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BargainAttachBean;

/**
 * 管理附件
 */

public interface BargainAttachContract  {

    interface View extends BaseView<Presenter> {

        void setDetailsData(BargainAttachBean bargainAttachBean);

        void downLoadSucceed();

        void downLoadFailed();

        void showLoading();

        void hideLoading();

        String getSearchName(); //搜索

        String getLimitStart(); // 当前加载的条数

        String getCode(); // 当前附件的质保编码

        int getProjectId(); // 项目id

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getDetails();

        /**
         * This is the only action that takes arguments. The file path and name are passed in by
         * the caller rather than read from the View.
         */
        public abstract void downLoadFile(String path, String fileName);


    }

}
