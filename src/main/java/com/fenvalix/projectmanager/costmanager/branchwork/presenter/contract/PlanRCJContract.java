/*
 * Search contract that keeps getRCJTag alongside the Integer quota and bill ids. searchRCj takes
 * no arguments, and the view declares getSearchRCJ for a FirstRCJBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;

public interface PlanRCJContract {
    interface View extends BaseView<PlanRCJContract.Presenter>{
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        Integer getQuotalId();
        Integer getBillId();
        /**
         * Third boxed Integer input; like the two ids above, it can be null.
         */
        Integer getRCJTag();
        void getSearchRCJ(FirstRCJBean saveBean);
    }
    abstract class Presenter extends BasePresenter{
        public abstract void searchRCj();
    }
}
