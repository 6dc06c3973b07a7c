/*
 * Declares the view and presenter pair for one profession list entry. Here getItemId returns an
 * int rather than a String. Both presenter methods are parameterless, with answers returned
 * through setDetailData and deleteResponse.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.ProfessionListDetailBean;

public interface ProfessionListDetailContract {
    interface View extends BaseView<Presenter>{
        void setDetailData(ProfessionListDetailBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        int getItemId();
        void deleteResponse(BackData response);
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
        public abstract void deleteRequest();

    }
}
