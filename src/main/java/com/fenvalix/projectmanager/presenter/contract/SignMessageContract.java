/*
 * Contract with one Presenter action, getSignMsg, and a View that receives a list of
 * SignMessageData.BodyBean through dataArrived along with the loading and message methods.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.SignMessageData;

import java.util.List;

public interface SignMessageContract {
    interface View extends BaseView<Presenter>{
        void dataArrived(List<SignMessageData.BodyBean> data);
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getSignMsg();
    }
}
