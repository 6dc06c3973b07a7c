/*
 * Declares a search-screen contract whose presenter loads cars, deletes one and fetches a function
 * flag. Its view supplies the car id, paging start, project ids and search name, and it receives
 * loading state, delete results, CarData lists and the flag response, member for member the same
 * as NewCarMessageContract.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewSearchCarContract {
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
