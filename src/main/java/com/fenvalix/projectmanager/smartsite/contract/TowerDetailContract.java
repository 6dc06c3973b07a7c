/*
 * Declares the tower detail pair. getList fills setList with a SiteListBean and getDetail fills
 * dataArrived with a TowerDetailBean, with getSerialId and getProjectId as the view's id getters.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SiteListBean;
import com.fenvalix.projectmanager.model.bean.TowerDetailBean;

public interface TowerDetailContract {

    interface View extends BaseView<Presenter> {

        int getSerialId();

        int getProjectId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void setList(SiteListBean bean);

        void dataArrived(TowerDetailBean oneSiteDetailBean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void getDetail();
    }

}
