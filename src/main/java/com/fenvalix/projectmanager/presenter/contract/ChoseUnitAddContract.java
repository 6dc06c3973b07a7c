/*
 * Serves both add and update of a DanWei record. Both Presenter methods take no arguments, and the
 * View supplies the name, the describe text and an int DanWei id. addDanWei answers with an
 * AddBuilderDiaryActionBean through dataArrived, and update answers with BackData through
 * updateArrived.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.BackData;

public interface ChoseUnitAddContract {
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        String getName();

        String getDescribe();

        int getDanWeiId();

        void dataArrived(AddBuilderDiaryActionBean bean);

        void updateArrived(BackData backData);

        void showSuccessMsg();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addDanWei();

        public abstract void update();
    }
}
