/*
 * Pairs an abstract presenter and view for searching and saving items: the presenter reads the
 * search name, status, week plan id and project from the view. It reports results through
 * setSuccess, setSaveSuccess or dataPlanArrived, and brackets requests with showLoading and
 * hideLoading.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;

public interface SearchDataContract {

    abstract class Presenter extends BasePresenter {
        public abstract void searchData();
        public abstract void addData(String id);
        public abstract void searchPlanData();
    }

    interface View extends BaseView<Presenter> {
        void setSuccess(ItemBillVoActionBean data);
        void setSaveSuccess(ItemBillVoActionBean data);
        void dataPlanArrived(BillModelVoActionBean data);
        String getSearchName();
        String getStatus();
        String getWeekPlanId();
        int projectId();
        void showLoading();
        void hideLoading();
    }

}
