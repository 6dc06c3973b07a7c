/*
 * Pairs a View typed to its Presenter with an abstract Presenter extending BasePresenter. The View
 * receives a Cook list, a WeatherBean, an ApproveTopBean, a FastRunBtnBean, a ScheduleDotBean and
 * a MessageMaskBean. It supplies a String start time and has loading and message hooks. The
 * Presenter's five requests take no arguments.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ApproveTopBean;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.FastRunBtnBean;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;

import java.util.List;

public interface MessageContract {
    interface View extends BaseView<Presenter>{
        void onSuccess(List<Cook> beanList);
        /**
         * Despite the get prefix this is a callback that receives a WeatherBean, while the
         * Presenter's getWeatherInfo takes nothing and returns void.
         */
        void getWeatherInfo(WeatherBean bean);
        void setApprove(ApproveTopBean bean);
        void setShortCut(FastRunBtnBean bean);

        String getStartTime();
        void setDot(ScheduleDotBean bean);
        void setMask(MessageMaskBean bean);

        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

    }

    abstract class Presenter extends BasePresenter{
       public abstract void getWeatherInfo();
        public abstract void getApprove();
        public abstract void getShortCut();
        public abstract void getDot();
        public abstract void getMask();
    }
}
