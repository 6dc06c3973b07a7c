/*
 * Declares the view and presenter pair for one profession record's detail: getDetail takes no
 * arguments, the item id is offered as a String by getItemId, and the answer arrives through
 * setDetailsData.
 */
package com.fenvalix.projectmanager.bargain.profession.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProfessionDetailBean;

public interface ProfessionDetailContract {
    interface View extends BaseView<Presenter>{
        void setDetailsData(ProfessionDetailBean bean);
        void showErrorMsg();
        void showSuccessMsg();
        void showLoading();
        void hideLoading();
        String getItemId();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetail();
    }
}
