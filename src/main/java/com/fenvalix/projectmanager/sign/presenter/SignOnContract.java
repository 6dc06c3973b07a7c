/*
 * Declares the check-in contract. The view exposes the values SignOnPresenter puts into its
 * request maps and the callbacks for server time, the sign list and the sign result. The presenter
 * declares three requests: server time, the sign list and the sign itself.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.FeedBackRes;
import com.fenvalix.projectmanager.model.bean.ServerTime;
import com.fenvalix.projectmanager.model.bean.SignOnBean;

import java.text.ParseException;

/**
 * 签到界面契约
 * 负责数据请求
 */

public interface SignOnContract {
    interface View extends BaseView<Presenter> {

        int getDepartmentId();
        String getSignDate();
        String getSignWeek();
        String getSignTime();
        /**
         * getSignTime feeds the signTime of getSignList, while getSignTrueTime feeds the signTime
         * of getSign, so the two can differ.
         */
        String getSignTrueTime();
        int getSignNumber();

        /**
         * 展示请求成功
         */
        void showSuccessMsg();

        /**
         * 显示请求错误信息
         */
        void showErrorMsg();

        void dataserverTime(ServerTime s) throws ParseException;

        void showLoading();

        void hideLoading();

        void dataSignListArrived(SignOnBean s);

        void dataDoSignArrived(FeedBackRes f);

        String getSignName();

        /**
         * Sent by getSign under the key modelId.
         */
        int getMoudleId();

        String getAddress();

        String getCountDate();

    }

    abstract class Presenter extends BasePresenter {

        /**
         * 请求服务器时间数据
         */
        public abstract void getServertime();

        /**
         * 获取打卡结果
         */
        public abstract void getSignList();

        /**
         * 打卡
         */
        public abstract void getSign();
    }
}
