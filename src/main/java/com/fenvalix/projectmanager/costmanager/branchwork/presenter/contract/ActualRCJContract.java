/*
 * Pairs a view with a presenter: searchRCj takes no arguments and returns nothing, so it cannot be
 * handed its inputs directly, and the view declares getSearchRCJ to receive a FirstRCJBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;

public interface ActualRCJContract {
    interface View extends BaseView<ActualRCJContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        /**
         * Boxed Integer, like getBillId below, so a null can come back; unboxing it without a
         * check throws NullPointerException.
         */
        Integer getQuotalId();
        Integer getBillId();
        String getProjectId();
        void getSearchRCJ(FirstRCJBean saveBean);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void searchRCj();
    }
}
