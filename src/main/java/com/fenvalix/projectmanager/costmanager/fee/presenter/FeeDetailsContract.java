/*
 * Defines how the fee detail screen and its presenter talk to each other. The presenter can load
 * one record, delete it or fetch the permission flag. It sends back each result through
 * getFeeDetailsResponse, deleteFeeDetailsResponse or dataFuctionFlag.
 */
package com.fenvalix.projectmanager.costmanager.fee.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxDetailsBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface FeeDetailsContract {
    abstract class Presenter extends BasePresenter {
        abstract public void getFeeDetailsRequest();

        abstract public void getFuctionFlag();

        abstract public void deleteFeeDetailsRequest();

     }

    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();

        /**
         * Id of the record on screen. The load request and the delete request both send it as the
         * id parameter.
         */
        String getItemId();

        void getFeeDetailsResponse(FeeOrTaxDetailsBean feeOrTaxDetailsBean);
        void deleteFeeDetailsResponse(RequestStatusBean requestStatusBean);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);


    }

}
