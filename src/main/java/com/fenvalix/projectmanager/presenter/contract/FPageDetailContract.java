/*
 * Generic contract for several report fetches. View is parameterised by T, so the single
 * onDataArrived callback can carry any result, and the Presenter has five no-argument fetches. The
 * View supplies build depart id, start and end Zhuanghao, start and end time, project id and start
 * offset, all as Strings.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;

public interface FPageDetailContract {

    interface View<T> extends BaseView<Presenter> {


        void showLoading();

        void hideLoading();



        /**
         * 单位id
         */
        String getBuildDepartId();

        /**
         * 开始装号
         */
        String getStartZhuanghao();

        /**
         * 结束装号
         */
        String getEndZhuanghao();

        /**
         * 开始时间
         */
        String getStartTime();

        /**
         * 结束时间
         */
        String getEndTime();

        String getPorjectId();


        String getStartLimit();


        /**
         * Nothing in the contract links T to a particular fetch, so the type of t depends on how
         * the View is declared and which fetch ran.
         */
        void onDataArrived(T t);
    }


    abstract class Presenter extends BasePresenter {


        public abstract void getCars();

        public abstract void getProDetails();

        /**
         * 获得工日详情
         */
        public abstract void getDayDetails();

        /**
         * 机械工料汇总表
         */
        public abstract void getMachines();

        /**
         * 材料汇总表
         */
        public abstract void getAmounts();



    }
}
