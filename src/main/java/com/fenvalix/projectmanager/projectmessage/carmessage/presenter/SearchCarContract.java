/*
 * Pairs the car-team list presenter, whose one request method is getCar, with the view callbacks
 * it relies on: search text, paging start and project filter going out, the fleet list coming
 * back, plus loading and message hooks.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;

import java.util.List;

public interface SearchCarContract {
    public static abstract class Presenter extends BasePresenter{
        public abstract void getCar();
    }
    interface View extends BaseView<Presenter>{
        void showLoading();

        void hideLoading();

        String searchName();

        String getStartLimit();

        String getProjects();

        void dataArrived(List<CarTeamListBean.BodyBean.FleetInfosBean> danwei);

        void showSuccessMsg();

        void showErrorMsg();
    }
}
