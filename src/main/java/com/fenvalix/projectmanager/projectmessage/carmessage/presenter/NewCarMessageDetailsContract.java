/*
 * Declares the contract for a single car's detail screen. The presenter loads the details, deletes
 * the car and fetches a function flag. The view supplies only the car id and receives loading
 * state, the CarDetails response, the delete result and the flag response.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarDetails;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewCarMessageDetailsContract {

    abstract class Presenter extends BasePresenter {
        public abstract void carMessageDetails();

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

        void dataArrived(CarDetails data);

        void dataFuctionFlag(PlatformAuthoBean body);

    }
}
