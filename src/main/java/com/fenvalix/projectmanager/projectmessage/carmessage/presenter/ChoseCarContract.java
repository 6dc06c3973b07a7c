/*
 * MVP contract for a car-picking screen. The view supplies a page offset and project ids, shows
 * loading state, and receives either a whole CarTeamListBean or permission data in a
 * PlatformAuthoBean. The presenter offers a car list request and a permission request.
 */
package com.fenvalix.projectmanager.projectmessage.carmessage.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CarTeamListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChoseCarContract  {

    interface View extends BaseView<Presenter> {
        void showSuccessMsg();

        void showErrorMsg();

        void dataArrived( CarTeamListBean carTeamListBean);
        //权限
        void dataFuctionFlag(PlatformAuthoBean data);

        void showLoading();

        void hideLoading();

        String getStartLimit();

        String getProjects();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getCar();
        //权限
        public abstract void getFuctionFlag();
    }
}
