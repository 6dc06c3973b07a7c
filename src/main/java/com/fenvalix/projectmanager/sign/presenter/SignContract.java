/*
 * Declares the sign screen's contract: a view that shows loading, messages and the server time,
 * and a presenter whose single abstract request is getServertime, implemented by SignPresenter
 * against SignFragment.
 */
package com.fenvalix.projectmanager.sign.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ServerTime;

import java.text.ParseException;

/**
 * 签到界面契约
 * 负责数据请求
 */

public interface SignContract  {
    interface View extends BaseView<Presenter> {
        /**
         * 展示请求成功
         */
        void showSuccessMsg();

        /**
         * 显示请求错误信息
         */
        void showErrorMsg();

        /**
         * Implementations may throw ParseException, so callers must catch it, as SignPresenter
         * does inside onNext.
         */
        void dataserverTime(ServerTime s) throws ParseException;

        void showLoading();
        void hideLoading();
    }

    abstract class Presenter extends BasePresenter {

        /**
         * 请求服务器时间数据
         */
        public abstract void getServertime();

    }
}
