/*
 * Declares a presenter with two requests, getList and getCount, and a view that supplies the
 * project id, offset, start time, type and search name for them. The count result comes back
 * through countArrived and the list result through dataArrived.
 */
package com.fenvalix.projectmanager.timecost.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ShowSignedCountByDateBean;
import com.fenvalix.projectmanager.model.bean.ShowSignedListByDateBean;

/**
 * 项目成本二级详情
 */

public interface TimeCostLastDetailContract {

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void getCount();
    }

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        int getProjectId();

        int getLimitStart();

        String getSearchStartTime();

        String getType();

        String getSearchName();

        void countArrived(ShowSignedCountByDateBean data);

        void dataArrived(ShowSignedListByDateBean data);

        void showErrorMsg();
    }
}
