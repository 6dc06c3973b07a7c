/*
 * Handles one DanWei record keyed by the int from getDanWeiId. The three Presenter methods take no
 * arguments. Details come back as a whole DanweiDetails in dataArrived, a delete result as a
 * String in deleteRes, and the flag as a PlatformAuthoBean.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.DanweiDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChoseUnitDetailsContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getDanWeiId();

        void dataArrived(DanweiDetails danweiDetails);

        void deleteRes(String message);

        void showSuccessMsg();

        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDanWeiDetails();

        public abstract void getFuctionFlag();

        public abstract void delete();
    }
}
