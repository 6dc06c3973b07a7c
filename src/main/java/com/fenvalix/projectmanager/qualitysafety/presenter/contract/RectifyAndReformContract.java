/*
 * Pairs a view interface with an abstract presenter that submits a rectify task for a quality
 * check or a safety check. The presenter reads the person uid, the deadline string and the check
 * id from the view. Each result arrives as BackData through dataArrived or dataSafetyArrived.
 */
package com.fenvalix.projectmanager.qualitysafety.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface RectifyAndReformContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived(BackData backData);

        void dataSafetyArrived(BackData backData);


        /**
         * Together with getDeadTime and getcheckId, this is the only input the presenter can read,
         * because its actions take no arguments.
         */
        int getUid();

        String getDeadTime();

        int getcheckId();
    }


    abstract class Presenter extends BasePresenter {
        public abstract void getRectifyTask();

        public abstract void getSafetyRectifyTask();

    }
}
