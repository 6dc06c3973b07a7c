/*
 * Pairs a car search view with its presenter. The presenter reads request input from the view's
 * getters and answers through the view's result callbacks, and showLoading and hideLoading bracket
 * the delete and flag requests.
 */
package com.fenvalix.projectmanager.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.CarData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChoseSearchCarContract {

    //v层，显示数据
    interface View extends BaseView<Presenter> {
        /**
         * getCarId supplies the one id sent for deletion, while getStartLimit is a string offset
         * passed to the server unchanged.
         */
        int getCarId();
        String getSearchName();
        String getStartLimit();
        String getProjects();
        void dataArrived(CarData data);
        void deleteRes(BackData data);
        void dataFuctionFlag(PlatformAuthoBean data);
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();
    }

    //中介者 连接model层和view层
    abstract class Presenter extends BasePresenter {

        public abstract void carMessage();
        public abstract void deleteCar();
        public abstract void getFuctionFlag();
    }

}
