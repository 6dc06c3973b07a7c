/*
 * Pairs the live camera list screen with its presenter. The view supplies the search text and
 * receives loaded data or loading state, and the presenter's getData starts a load.
 */
package com.fenvalix.projectmanager.projectmessage.livevideo;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.LiveBean;

public interface LiveContract {
    interface View extends BaseView<LiveContract.Presenter>{
        void dataArrived(LiveBean data);

        String getSearchName();

        void showLoading();

        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        public abstract void getData();
    }
}
