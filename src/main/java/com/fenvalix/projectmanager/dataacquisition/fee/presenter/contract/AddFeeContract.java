/*
 * Defines how a fee-entry screen and its presenter talk to each other. The View supplies form
 * values through getters: project id, name, money, time, remark, fee id and local image paths. It
 * gets results back through addFeeResponse, editFeeResponse, dataSuccess and onServerTimeArrived.
 */
package com.fenvalix.projectmanager.dataacquisition.fee.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.util.List;

public interface AddFeeContract {

    interface View extends BaseView<Presenter> {
        String getProjectId();

        String getName();

        String getMoney();

        String getTime();

        String getRemark();

        String getFeeId();

        void addFeeResponse(FeeOrTaxBean bean);

        void editFeeResponse(RequestStatusBean bean);

        List<String> getPath();

        void showLoading();

        void hideLoading();

        void dataSuccess(FeedBackRes res) ;

        void onServerTimeArrived(String time);
    }

    /**
     * The actions take no arguments, so a presenter has to read every input it needs from the View
     * getters.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void addFeeRequest();

        public abstract void editFeeRequest();

        public abstract void uploadPic();

        public abstract void doGetServerTimer();
    }
}
