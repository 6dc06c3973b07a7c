/*
 * Pairs the camera screen with its presenter: the presenter fetches one of two lists, and the view
 * reports loading state, supplies the project id and receives the result through dataArrived or
 * smartDataArrived.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AllVideosBean;
import com.fenvalix.projectmanager.model.bean.LiveVideoBean;

public interface LiveVideoContract {


    abstract class Presenter extends BasePresenter {

        public abstract void getData();

        public abstract void getSmartData();
    }


    interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        String getProjectId();

        void dataArrived(LiveVideoBean liveVideoBean);

        void smartDataArrived(AllVideosBean data);
    }
}
