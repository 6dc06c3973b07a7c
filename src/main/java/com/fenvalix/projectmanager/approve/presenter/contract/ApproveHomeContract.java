/*
 * Contract for the approval home screen: the View gives a start and end time as Strings and
 * receives an ApproveCountListBean, and the Presenter declares the single getApproveCount request.
 */
package com.fenvalix.projectmanager.approve.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.ApproveCountListBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface ApproveHomeContract {
    interface View extends BaseView<Presenter> {
        void setCount(ApproveCountListBean approveCountListBean);

        String getStartTime();

        String getEndTime();

        void showLoading();//显示加载ui

        void hideLoading();//隐藏加载ui

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getApproveCount();
    }

}
