/*
 * Contract for the weather area of the home screen. Weather and air quality are requested per city
 * passed as an argument, permissions are requested with no argument, and each result has its own
 * view callback.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface HomeWeatherContract {

    //View
    interface View extends BaseView<Presenter> {

        /**
         * Receives a JHWeatherBean, while air quality arrives separately as an HFAirBean.
         */
        void showWeather(JHWeatherBean jhWeatherBean);

        //空气质量
        void showAir(HFAirBean hfAirBean);

        //获取权限
        void dataFuctionFlag(PlatformAuthoBean platformAuthoBean);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取天气
        public abstract void getWeather(String city);

        //获取空气质量
        public abstract void getAir(String city);

        //获取权限
        public abstract void getFuctionFlag();
    }
}
