/*
 * Pairs two presenter calls, getFuctionFlag and getFuctionFlag1, with two view callbacks that both
 * take a PlatformAuthoBean. The view can therefore tell the two results apart only by which
 * callback fires. getProjectId is the one input getter.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

/**
 * 添加项目
 */

public interface NewProjectConfigueContract {


    interface View extends BaseView<NewProjectConfigueContract.Presenter> {
        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
        void dataFuctionFlag1(PlatformAuthoBean platformAuthoBean);
        int getProjectId();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFuctionFlag();
        public abstract void getFuctionFlag1();
    }
}
