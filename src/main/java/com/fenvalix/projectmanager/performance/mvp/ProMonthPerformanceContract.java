/*
 * Pairs the project-month view with its presenter: the view supplies the project id, toggles
 * loading and receives the duty list, and the presenter exposes one fetch, getDuties.
 */
package com.fenvalix.projectmanager.performance.mvp;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DutiesBean;

import java.util.List;

public interface ProMonthPerformanceContract {
    interface View extends BaseView<Presenter> {
        public void dutiesArrived(List<DutiesBean.DataBean> duties);
        public String getProId();
        public void showLoading();
        public void hideLoading();

    }
    abstract class Presenter extends BasePresenter {
        public abstract void getDuties();
    }
}
