/*
 * Declares exactly the same view and presenter members as MaterialDetailFirstContract, for a
 * second detail screen: delete, getDetails and getFuctionFlag on the presenter, with deleteRes,
 * dataArrived and dataFuctionFlag callbacks plus getBanZuId and getType on the view.
 */
package com.fenvalix.projectmanager.projectmessage.material.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.MaterialDetailBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface MaterialDetailSecondContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        void deleteRes(BackData backData);

        int getBanZuId();

        String getType();

        void dataArrived(MaterialDetailBean detailBean);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void delete();

        public abstract void getDetails();

        public abstract void getFuctionFlag();
    }
}
