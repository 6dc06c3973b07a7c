/*
 * Declares the roles for the other-project detail screen. The View gives the item id, shows and
 * hides loading, and receives the detail, delete and permission results. The Presenter offers the
 * three matching requests, each of which reports back through one of those callbacks.
 */
package com.fenvalix.projectmanager.dataacquisition.otherproject.presenter;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OtherProjectDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

/**
 * 描    述：其他项目详情--Contract
 */

public interface OtherProjectDetailsContract {

    interface View extends BaseView<OtherProjectDetailsContract.Presenter> {

        /**
         * The presenter sends this id as the detail id and also as the delete list value.
         */
        public int getItemId();

        public void showLoading();

        public void hideLoading();

        public void getOtherProjectDetailsResponse(OtherProjectDetailBean data);

        public void deleteOtherProjectDetailsResponse(RequestStatusBean data);

        void dataFuctionFlag(PlatformAuthoBean data);
    }

    abstract class Presenter extends BasePresenter {
        //获取其他项目详情的网络请求
        public abstract void getOtherProjectDetailsRequest();

        //删除其他项目详情的网络请求
        public abstract void deleteOtherProjectDetailsRequest();

        public abstract void getFuctionFlag();
    }

}
