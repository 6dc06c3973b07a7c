/*
 * Contract for the pooled cost analysis screen. PooledAnalysisPresenter implements its five
 * fetches and pushes each reply into the matching View setter. The View supplies project and
 * parent ids and shows loading and messages.
 */
package com.fenvalix.projectmanager.costmanager.pooledanalysis;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CostManagerTotalBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.PooledListBean;
import com.fenvalix.projectmanager.model.bean.SelectProjectNameData;
import com.fenvalix.projectmanager.model.bean.TaxBean;

public interface PooledAnalysisContract {
    interface View extends BaseView<Presenter> {
        void setProjectList(SelectProjectNameData danweiData);
        void setDetails(CostManagerTotalBean totalBean);
        void setTax(TaxBean totalBean);
        void setPooledList(PooledListBean totalBean);
        int getProjectId();
        int getParentId();
        void showLoading();
        void hideLoading();
        /**
         * The bean may be null, because the presenter passes it on without the null check it
         * applies to the details, tax and pooled-list replies.
         */
        void dataFuctionFlag(PlatformAuthoBean authoBean);
        void showErrorMsg();
        void showSuccessMsg();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getProjectList();
        public abstract void getDetails();
        public abstract void getTax();
        public abstract void getList();
        public abstract void getFuctionFlag();
    }
}
