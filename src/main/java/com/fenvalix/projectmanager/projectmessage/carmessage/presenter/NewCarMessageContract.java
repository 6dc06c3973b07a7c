/*
 * Declares the contract between the car-list screen and its presenter. The presenter loads a page
 * of cars, deletes one and fetches a function flag. The view supplies the car id, paging start,
 * selected project ids and a search name, and it receives loading state, delete results, list data
 * and the flag response.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewCarMessageContract {
    abstract class Presenter extends BasePresenter {
        public abstract void carMessage();

        public abstract void deleteCar();

        public abstract void getFuctionFlag();

    }

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        int getCarId();

        void showErrorMsg();

        void showSuccessMsg();

        void deleteRes(BackData data);

        void dataArrived(CarData data);

        String getStartLimit();

        String getProjects();

        String getSearchName();

        void dataFuctionFlag(PlatformAuthoBean body);

    }

}
