/*
 * Pairs an attachment upload with a one-operation presenter: postAttachment takes no arguments,
 * and the View supplies tenant id, user id, a type string, the File and a contract id. It then
 * receives a FeedBackRes through dataSuccess, plus onSucceed and message hooks.
 */
package com.fenvalix.projectmanager.bargain.build.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UploadAttachContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        long getTenantId();

        long getUserId();

        String getType();

        void showErrorMsg();

        void showSuccessMsg();

        void dataSuccess(FeedBackRes bean);

        File getFile();

        long getContractId();

        void onSucceed();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void postAttachment();
    }
}
