/*
 * Contract between the add/edit screen for an other-cost item and its presenter. The View supplies
 * the form bean and the project, parent and item ids, and it receives loading, message and
 * request-status callbacks.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomBean;

public interface OtherItemAddContract {
    interface View extends BaseView<Presenter> {
        CustomBean getBean();
        void showLoading();
        void  hideLoading();
        void showErrorMsg();
        /**
         * Despite the get prefix, this is a callback: it takes a RequestStatusBean and returns
         * nothing.
         */
        void getAddRequestStatus(RequestStatusBean requestStatusBean);

        int getProjectId();
        int getParentId();
        int getItemId();
        void showSuccessMsg();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void sendAddRequest();
        public abstract void sendEditRequest();
    }
}
