/*
 * Declares the PeopleInforMation detail pair. getDetail takes no arguments, the view exposes its
 * id through workId, and a PeopleInformationBean comes back through dataArrived.
 */
package com.fenvalix.projectmanager.smartsite.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PeopleInformationBean;

public interface PeopleInforMationContract {

    interface View extends BaseView<Presenter> {

        int workId();

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void dataArrived(PeopleInformationBean bean);

    }

    abstract class Presenter extends BasePresenter {

        public abstract void getDetail();
    }

}
