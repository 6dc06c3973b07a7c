/*
 * Declares the MonitorFull pair with two calls. uploadFile answers through uploadSuccess with an
 * UploadFileBean, and update answers through updateRes with a BackData.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.UploadFileBean;

import java.io.File;

public interface MonitorFullContract {

    interface  View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        String getProjectId();

        void showErrorMsg();

        void showSuccessMsg();

        String getProImg();

        void uploadSuccess(UploadFileBean SiteImg);

        void updateRes(BackData site);

    }

    abstract class Presenter extends BasePresenter {

        /**
         * The only presenter method in these contracts that takes an argument, the File to send.
         */
        public abstract void uploadFile(File creatLblPlan);

        public abstract void update();
    }


}
