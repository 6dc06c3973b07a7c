/*
 * Uses the same view inputs as the other second-level searches: Integer quota, bill and tag ids
 * plus getParentCode. searchRCj takes no arguments, and getSearchRCJ receives a FirstRCJBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;

/**
 * 二级分部的人材机计划数量
 *
 */
public interface SecondPlanRCJContract {
    interface View extends BaseView<SecondPlanRCJContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        Integer getQuotalId();
        Integer getBillId();
        Integer getRCJTag();
        /**
         * String input missing from the first-level plan search; it can be null.
         */
        String getParentCode();
        void getSearchRCJ(FirstRCJBean saveBean);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void searchRCj();
    }
}
