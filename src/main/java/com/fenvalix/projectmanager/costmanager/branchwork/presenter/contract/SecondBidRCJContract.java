/*
 * Same members as the second-level actual search: quota, bill and tag ids as Integers plus
 * getParentCode. The single no-argument searchRCj has getSearchRCJ on the view for its
 * FirstRCJBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;

/**
 * 二级分部的人材机预算数量
 */
public interface SecondBidRCJContract {
    interface View extends BaseView<SecondBidRCJContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        Integer getQuotalId();
        Integer getBillId();
        Integer getRCJTag();
        /**
         * The String input that separates this from the first-level bid contract; it may be null.
         */
        String getParentCode();
        void getSearchRCJ(FirstRCJBean saveBean);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void searchRCj();
    }
}
