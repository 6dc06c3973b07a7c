/*
 * Declares the clear-action detail screen and its presenter. The presenter can fetch details for
 * the View's item id or delete, and reports through setDetailsData, dataFuction and deleteRes.
 */
package com.fenvalix.projectmanager.bargain.machinerent.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialBargainClearActionDetailsBean;

import java.util.List;

public interface MachineRentClearDetailsContract {
    interface View extends BaseView<Presenter> {
        String getItemId();

        void setDetailsData(MaterialBargainClearActionDetailsBean data);

        void dataFuction(List<MaterialBargainClearActionDetailsBean.FunctionBean> datas);

        /**
         * The delete result arrives as a plain String, not a bean.
         */
        void deleteRes(String deleteRes);

        void showSuccessMsg();

        void showErrorMsg();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetails();

        public abstract void deleteProjectMember();
    }
}
