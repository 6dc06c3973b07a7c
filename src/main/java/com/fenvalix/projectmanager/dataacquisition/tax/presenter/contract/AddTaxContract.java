/*
 * Pairs a tax-entry screen with its presenter. The View supplies the form inputs as strings (name,
 * project id, money, time, remark, fee id) plus a list of paths, shows or hides loading, and
 * receives the add, edit and server-time results.
 */
package com.fenvalix.projectmanager.dataacquisition.tax.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeeOrTaxBean;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;

import java.util.List;

public interface AddTaxContract {
    interface View extends BaseView<AddTaxContract.Presenter> {
        public void dataSuccess(FeedBackRes data);

        String getName();

        String getProjectId();

        String getMoney();

        String getTime();

        String getRemark();

        void editFeeResponse(RequestStatusBean data);

        void addFeeResponse(FeeOrTaxBean data);

        String getFeeId();

        List<String> getPath();

        void showLoading();

        void hideLoading();

        /**
         * 获取服务器时间回调方法
         * @param time
         */
        void onServerTimeArrived(String time);

    }

    /**
     * The Presenter offers the upload, add, edit and server-time actions. None of them take
     * arguments, so the inputs they need must come from elsewhere, such as the View getters.
     */
    abstract class Presenter extends BasePresenter {

        public abstract void uploadPic();


        public abstract void addFeeRequest();

        public abstract void editFeeRequest();

        public abstract void doGetServerTimer();

    }
}
