/*
 * Declares the contract for the main memo screen: the Presenter offers loading of weather, memos
 * and dots plus complete, delay and delete actions. The View declares receivers for a WeatherBean,
 * a MessageMaskBean, a ScheduleDotBean and a RequestStatusBean for each action. Its getters expose
 * the inputs: a limit start, delay and start times, an IsSchdule value and an item id.
 */
package com.fenvalix.projectmanager.mask.presenter.contract;

import com.fenvalix.projectmanager.approve.bean.RequestStatusBean;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.Cook;
import com.fenvalix.projectmanager.model.bean.MessageMaskBean;
import com.fenvalix.projectmanager.model.bean.ScheduleDotBean;
import com.fenvalix.projectmanager.model.bean.WeatherBean;

import java.util.List;

public interface MaskContract {
    interface View extends BaseView<MaskContract.Presenter> {
        void showLoading();
        void hideLoading();
        void showErrorMsg();
        void showSuccessMsg();
        //网络数据返回
        //天气数据返回
        void getWeatherInfo(WeatherBean weatherInfoBean);
        /**
         * This is the only receiver that takes a list of Cook values; every other receiver gets a
         * single bean.
         */
        void onSuccess(List<Cook> city);
        //备忘录
        void setMask(MessageMaskBean data);
        //小圆点
        void setDot(ScheduleDotBean data);
        //完成备忘录
        void maskComplete(RequestStatusBean requestStatusBean);
        //删除备忘录
        void maskDelete(RequestStatusBean requestStatusBean);
        //延迟备忘录
        void maskDelay(RequestStatusBean requestStatusBean);
        String getLimitStart();
        String getDelayTime();
        String getStartTime();
        String getIsSchdule();
        /**
         * The item id is the sole int input; the other request inputs are strings.
         */
        int getItemId();
    }

    abstract  class Presenter extends BasePresenter {
        //网络请求
        // 得到天气信息
        public abstract void getWeatherInfo();
        public abstract void getMask();
        public abstract void getDot();
        public abstract void sendMaskComplete();
        public abstract void sendMaskDelay();
        public abstract void sendMaskDelete();
    }
}
