/*
 * Contract for a searchable car list. The view supplies a start limit and a search name, and
 * receives the CarData result. The presenter declares carMessage.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarData;

import java.util.List;

public interface CarMessageContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getStartLimit();

        String getSearchName();

        void dataArrived(CarData bean);

        /**
         * dataFuction receives the FunctionBean list from CarData, separately from the full
         * CarData passed to dataArrived.
         */
        void dataFuction(List<CarData.FunctionBean> body);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void carMessage();

    }
}
