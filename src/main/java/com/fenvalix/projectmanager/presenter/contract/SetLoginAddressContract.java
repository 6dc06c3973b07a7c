/*
 * Contract with one Presenter action, setLoginAddress, and a View that receives a list of
 * ProInfo.UrlsBean entries through dataArrived alongside the loading and message methods.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ProInfo;

import java.util.List;

public interface SetLoginAddressContract{
    interface View extends BaseView<Presenter>{
        void dataArrived(List<ProInfo.UrlsBean> urlsBeen);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void setLoginAddress();
    }
}
