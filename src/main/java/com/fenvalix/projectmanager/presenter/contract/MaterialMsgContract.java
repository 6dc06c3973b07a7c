/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * receives a whole MaterialMachineOilData bean, plus a separate list of its FunctionBean entries.
 * It supplies three String query values. The Presenter declares only getMaterial, which takes no
 * arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.MaterialMachineOilData;

import java.util.List;

public interface MaterialMsgContract {
    interface View extends BaseView<Presenter>{

        void materialArrived(MaterialMachineOilData bean);
        void dataFuction(List<MaterialMachineOilData.FunctionBean> beanList);

        String getType();
        /**
         * getStartLimit returns a String, so any numeric offset it carries is parsed by the
         * implementation.
         */
        String getStartLimit();
        String getSearchName();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter{
        public abstract void getMaterial();

    }
}
