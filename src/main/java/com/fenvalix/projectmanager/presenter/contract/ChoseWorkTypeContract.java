/*
 * Like ChoseBanzuContract, it returns a whole WorkTypesBean from a no-argument getData. It has no
 * page number or search text: project id and type are the View's only declared inputs.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;

public interface ChoseWorkTypeContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        String getProjectId();
        String getType();
        void dataArrived(WorkTypesBean workTypesBean);
        void showSuccessMsg();
    }
    abstract class Presenter extends BasePresenter {
        public abstract void getData();
    }
}
