/*
 * Declares a site list pair whose single getList request is matched by two view list callbacks.
 * setList takes a SiteListBean and setList1 takes an UnloadPlatformListBean, and getType,
 * getPageNum and getLimitStart are among the view's query values.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface SiteListContract {

    /**
     * Parameterised with BanZuMemberContract.Presenter, not the Presenter declared below.
     */
    interface View extends BaseView<BanZuMemberContract.Presenter> {

        void showLoading();

        void hideLoading();

        String getType();

        int getProId();

        int getPageNum();

        int getLimitStart();

        String getSearchName();

        void setList(SiteListBean bean);
        void setList1(UnloadPlatformListBean bean);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getList();
    }

}
