/*
 * Same shape as the actual-quantity search contract, but getRCJTag replaces the project id getter.
 * searchRCj takes nothing, and the view declares getSearchRCJ for a FirstRCJBean.
 */
package com.fenvalix.projectmanager.costmanager.branchwork.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FirstRCJBean;

public interface BidRCJContract {

    interface View extends BaseView<BidRCJContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        Integer getQuotalId();

        Integer getBillId();

        /**
         * Integer like the two ids above, so any of the three may be null.
         */
        Integer getRCJTag();

        void getSearchRCJ(FirstRCJBean saveBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void searchRCj();
    }
}
