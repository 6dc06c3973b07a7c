/*
 * Pairs the oil stock detail screen with its presenter: the view supplies the record code and
 * receives the oil detail bean, while the presenter offers one load action.
 */
package com.fenvalix.projectmanager.datamanagerreplaces.oilrepertory.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.OilRepertoryDetailsBean;

public interface OillRepertoryDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
        String getCode();
        void dataArrived(OilRepertoryDetailsBean.BodyBean.OilBean getDetails);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRepertoryDetails();
    }
}
