/*
 * Declares the discharge detail pair with two separate calls. getList fills setList with an
 * UnloadPlatformListBean, and getDetail fills dataArrived with an UnloadPlatformDetailBean.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformDetailBean;
import com.fenvalix.projectmanager.model.bean.UnloadPlatformListBean;

public interface DischargeDetailContract {

    interface View extends BaseView<Presenter> {

        /**
         * Returns an int, unlike the String serial number that the record contracts supply.
         */
        int getSerialId();

        int getProjectId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void setList(UnloadPlatformListBean bean);

        void dataArrived(UnloadPlatformDetailBean oneSiteDetailBean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getList();

        public abstract void getDetail();
    }

}
