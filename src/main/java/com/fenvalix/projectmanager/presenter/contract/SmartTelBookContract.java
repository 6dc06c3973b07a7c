/*
 * Contract for a contact list: the View supplies a search name and takes an AllEmployeeBean
 * through getListDataRequest, which is a callback despite its name; unlike most contracts here, it
 * declares no showErrorMsg.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllEmployeeBean;

public interface SmartTelBookContract {
    interface View extends BaseView<Presenter>{
        String getSearchName();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void getListDataRequest(AllEmployeeBean data);
    }

    abstract class Presenter extends BasePresenter{
        public abstract void requestListData();
    }
}
