/*
 * Defines the contract for the payment detail screen. The View supplies the record's primary id
 * and belong type and receives the detail or delete reply. The Presenter declares one request to
 * load the detail and one to delete the record.
 */
package com.fenvalix.projectmanager.financialmanage.mvp.payment;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface PaymentDetailContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void hideLoading();

        void showLoading();

        int getPrimaryId();

        String belongType();

        void onDetailArrived(CollectDetailRes collectDetailRes);

        void onDelArrived(SimpleRes collectDetailRes);
    }
    abstract static class Presenter extends BasePresenter{
        public abstract void getCollectionDetail();
        public abstract void delCollection();
    }
}
