/*
 * Contract for the detail screen of one other-cost item. The View supplies the item id and a
 * project id kept as a String. The presenter loads details, runs delete and update checks, and
 * deletes, and each of these has a View callback.
 */
package com.fenvalix.projectmanager.costmanager.otheritem.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OtherItemDetailsBean;

public interface OtherItemDetailsContract {
    interface View extends BaseView<Presenter> {
        void setData(OtherItemDetailsBean otherItemDetailsBean);
        int getItemId();
        String getProjectId();
        void showLoading();
        void  hideLoading();
        void showErrorMsg();
        /**
         * The two check callbacks and checkedDeleteResponse all receive a RequestStatusBean, so
         * only the method being called tells the View which reply it got.
         */
        void checkDeleteLimit(RequestStatusBean requestStatusBean);
        void checkUpdateLimit(RequestStatusBean requestStatusBean);
        void checkedDeleteResponse(RequestStatusBean requestStatusBean);
        void showSuccessMsg();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDetailsData();
        public abstract void checkDelete();
        public abstract void checkUpdate();
        public abstract void deleteItem();
    }
}
