/*
 * Pairs a presenter that uploads pictures, submits, loads and edits a customer visit with the view
 * it reads form values from and reports to. The presenter pulls every field through the View
 * getters at call time. Replies come back through setSubmit, setEditSubmit, dataArrived and
 * draftFilesSucceed.
 */
package com.fenvalix.projectmanager.customerinformation.callcustomer.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomerVisitActionDetailBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.util.List;

public interface AddCallCustomerContract {
    abstract class Presenter extends BasePresenter {
        public abstract void getSubmit();
        public abstract void addPictureFiles() ;
        public abstract void getDetail();
        public abstract void getEditSubmit();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void setSubmit(RequestStatusBean data);
        void draftFilesSucceed(FeedBackRes data);
        void dataArrived(CustomerVisitActionDetailBean data);
        void setEditSubmit(RequestStatusBean data);
        List<String> getFeeFiles();
        String getRemark();
        String getLongitude();
        String getLatitude();
        String getSignedAddress();
        int getCustomerId();
        int getCustomerContactId();
        /**
         * Image addresses as one string, passed unchanged as imageUrls in both the create and the
         * edit request.
         */
        String getUrls();
        int getItemId();
    }
}
