/*
 * Pairs an abstract presenter with two fetch methods and the view it drives: the presenter reads
 * projectId and getWeekPlanId from the view, brackets requests with the loading calls, and answers
 * through dataArrived or dataPlanArrived.
 */
package com.fenvalix.projectmanager.dataacquisition.tree.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BillModelVoActionBean;

public interface ChoseMeasureContract {

    abstract class Presenter extends BasePresenter {
        public abstract void getData();
        public abstract void getPlanData();
    }

    interface View extends BaseView<Presenter> {
        void dataArrived(BillModelVoActionBean data);
        void dataPlanArrived(BillModelVoActionBean data);
        String getWeekPlanId();
        int projectId();
        void showLoading();
        void hideLoading();
    }

}
