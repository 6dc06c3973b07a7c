/*
 * Pairs an abstract presenter and view for loading plans and saving selections: the presenter
 * reads status and projectId from the view. It reports through setPlanList, setSaveSuccess for
 * saved ids or setSaveSuccess1 for confirmed plan data, with loading shown and hidden around each
 * request.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ItemBillVoActionBean;
import com.fenvalix.projectmanager.model.bean.PlanListBean;

public interface TreeDataContract {

    abstract class Presenter extends BasePresenter {
        public abstract void addData(String id, String measureIds);
        public abstract void getPlanList();
        public abstract void addPlanData(String data);
    }

    interface View extends BaseView<Presenter> {
        void setSaveSuccess(ItemBillVoActionBean datas);
        void setSaveSuccess1(ItemBillVoActionBean datas);
        void setPlanList(PlanListBean planList);
        String getStatus();
        int projectId();
        void showLoading();
        void hideLoading();
    }

}
