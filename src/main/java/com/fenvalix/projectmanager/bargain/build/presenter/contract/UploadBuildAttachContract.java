/*
 * Has the same upload shape as UploadAttachContract but without getType. postAttachment takes no
 * arguments, and the reply arrives as an AddFeeApplyImageBean, the type BuildAddContract's
 * dataSuccess also receives.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddFeeApplyImageBean;

import java.io.File;

public interface UploadBuildAttachContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        long getTenantId();

        long getUserId();

        void showErrorMsg();

        void showSuccessMsg();

        void dataSuccess(AddFeeApplyImageBean bean);

        File getFile();

        long getContractId();

        void onSucceed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void postAttachment();
    }
}
