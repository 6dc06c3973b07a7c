/*
 * Declares a single request whose inputs are the view's offset, project id, start time and type.
 * Its ShowMemberCostDetailListBean result is handed back through dataArrived.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowMemberCostDetailListBean;

public interface TimeCostTwoDetailContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getLimitStart();

        int getProjectId();

        String getSearchStartTime();

        String getType();

        void dataArrived(ShowMemberCostDetailListBean data);

        void showErrorMsg();
    }
}
