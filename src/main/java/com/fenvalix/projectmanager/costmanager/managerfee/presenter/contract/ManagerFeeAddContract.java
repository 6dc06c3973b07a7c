/*
 * Pairs a presenter that adds or edits a manager fee and fetches server time with a view that
 * supplies parent, project and item ids, a CustomBean, a time and a picture path. Both presenter
 * methods take no arguments. For results the view offers one request-status callback,
 * getAddRequestStatus, and a server-time callback, onServerTimeArrived.
 */
package com.fenvalix.projectmanager.costmanager.managerfee.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CustomBean;

/**
 * Description :  ManagerFee
 */

public interface ManagerFeeAddContract {
    abstract class Presenter extends BasePresenter {
        //添加
        public abstract void sendAddRequest();
        //编辑
        public abstract void sendEditRequest();

        public abstract void doGetServerTimer();
    }

    interface View extends BaseView<ManagerFeeAddContract.Presenter> {

        void showLoading();

        void hideLoading();

        void getAddRequestStatus(RequestStatusBean bean);

        void showErrorMsg();

        void showSuccessMsg();

        int getParentId();


        int getProjectId();

        CustomBean getBean();

        int getItemId();

        String getTime();

        String getPicPath();

        //返回服务器时间
        void onServerTimeArrived(String serverTime);
    }
}
