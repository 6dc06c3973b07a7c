/*
 * Combines a DanWei list with a function flag. getDanWei pairs with dataArrived, which receives
 * just the UnitSetVosBean list rather than the whole DanweiData. getFuctionFlag pairs with
 * dataFuctionFlag. The start offset is the View's only declared input.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

import java.util.List;

public interface ChoseUnitContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getStartLimit();

        void dataArrived(List<DanweiData.BodyBean.UnitSetVosBean> projectData);

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);


    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDanWei();
        public abstract void getFuctionFlag();
    }
}
