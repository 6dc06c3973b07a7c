/*
 * Declares the clear-action list screen and its presenter. The presenter's one request,
 * getDetails, reads the item id, paging start and search text from the View as Strings. It returns
 * the bean through setDetailsData and its function list through dataFuction.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionBean;

import java.util.List;

public interface MachineRentClearContract {
    interface View extends BaseView<Presenter> {
        String getItemId();

        String getLimitStart();

        String getSearchName();

        void setDetailsData(MaterialBargainClearActionBean data);

        void dataFuction(List<MaterialBargainClearActionBean.FunctionBean> datas);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();
    }
}
