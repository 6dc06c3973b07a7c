/*
 * Declares the view and presenter pair for a screen that gathers several results for one project.
 * The view's only input getter is getProjectId. The presenter declares six calls that take no
 * arguments. The view has six callbacks taking PlatformAuthoBean, a list of
 * SignMessageData.BodyBean, ShiJiaZhuangBean, ConstructionElevatorActionBean and
 * CheckAlarmInfoBean.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.CheckAlarmInfoBean;
import com.fenvalix.projectmanager.model.bean.ConstructionElevatorActionBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.ShiJiaZhuangBean;
import com.fenvalix.projectmanager.model.bean.SignMessageData;

import java.util.List;

/**
 * PCM信息
 */

public interface PCMMessageContract {


    interface View extends BaseView<Presenter>{

        /**
         * dataArrived and dataFuctionFlag both take a PlatformAuthoBean, so the two results can be
         * told apart only by which callback receives them.
         */
        void dataArrived(PlatformAuthoBean bean);

        void dataArrived1(List<SignMessageData.BodyBean> responseBody);
        void dataFuctionFlag(PlatformAuthoBean periodsBean);
        void dataShiJiaZhuangFuction(ShiJiaZhuangBean bean);
        void constructionArrived(ConstructionElevatorActionBean bean);
        void setCheckAlarmInfo(CheckAlarmInfoBean bean);

        int getProjectId();
        void showLoading();
        void hideLoading();
        void showSuccessMsg();
        void showErrorMsg();

    }

    abstract class Presenter extends BasePresenter {
        public abstract void pcmMessage();
        public abstract void getFuctionFlag();
        public abstract void getSignMsg();
        public abstract void getShiJiaZhuangFuction();
        /**
         * getSmartSite is the only presenter call here whose name shares no word with any view
         * callback.
         */
        public abstract void getSmartSite();
        public abstract void getCheckAlarmInfo();

    }
}
