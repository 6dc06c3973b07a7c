/*
 * A narrower upload contract: postAttachment takes no arguments, and the View offers only a type
 * string, three long ids and a File as inputs. Outcomes come back through onSucceed, with no data,
 * or dataSuccess, with the FeedBackRes.
 */
package com.fenvalix.projectmanager.bargain.qualitybargain.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.io.File;

public interface UploadAttachContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        String getType();
        long getTenantId();
        long getContractId();
        long getUserId();
        File getFile();
        void onSucceed();
        void dataSuccess(FeedBackRes feedBack);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void postAttachment();
    }
}
