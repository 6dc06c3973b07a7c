/*
 * Defines the contract between the car-team detail screen and its presenter. The view supplies the
 * fleet id and takes the detail, permission and delete replies, while the presenter loads the
 * details, fetches the permission flags and deletes the record.
 */
package com.fenvalix.projectmanager.projectmessage.carteam.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.motorcademessage.bean.MontorcadeDetailsBean;

public interface NewAddCarTeamDetailsContract {
    interface View extends BaseView<Presenter> {
        void showErrorMsg();

        void showSuccessMsg();

        void showLoading();

        void hideLoading();

        void dataArrived(MontorcadeDetailsBean list);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void deleteRes(BackData bean);

        int getItemId();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getDetails();

        public abstract void getFuctionFlag();

        public abstract void delete();


    }

}
