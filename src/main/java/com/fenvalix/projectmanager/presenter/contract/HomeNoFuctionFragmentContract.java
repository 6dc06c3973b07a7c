/*
 * Contract for a home fragment that shows bills, quality-task counts, weather, air quality and a
 * time-cost chart. The view supplies the project id and a type. Most requests take no arguments.
 * Weather and air are the exceptions: they receive a city name directly, so they do not depend on
 * the view's getters.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BillListBean;
import com.fenvalix.projectmanager.model.bean.HFAirBean;
import com.fenvalix.projectmanager.model.bean.HomeTimeCostGraphBean;
import com.fenvalix.projectmanager.model.bean.JHWeatherBean;
import com.fenvalix.projectmanager.model.bean.QualityTaskCountBean;

public interface HomeNoFuctionFragmentContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        String getProjectId();

        String getType();

        void setBillList(BillListBean billListBean);

        void setQualityTaskCount(QualityTaskCountBean qualityTaskCountBean);

        /**
         * Takes the same QualityTaskCountBean type as setQualityTaskCount, so the two counts are
         * kept apart only by which method delivers them.
         */
        void setQualityTaskCount1(QualityTaskCountBean qualityTaskCountBean);

        void showWeather(JHWeatherBean jhWeatherBean);

        void showAir(HFAirBean hfAirBean);

        void initChartData(HomeTimeCostGraphBean timeCostGraphBean);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        public abstract void requestChartData();

        public abstract void getBillList();

        public abstract void getQualityTaskCount();

        public abstract void getQualityTaskCount1();

        /**
         * The city is passed in by the caller here, unlike the other requests of this presenter.
         */
        public abstract void getWeather(String cityName);

        public abstract void getAir(String cityName);
    }
}
