/*
 * Contract for the home screen. The view provides the project id and a statistics time range as
 * Strings. The presenter exposes four independent no-argument requests: notices, summary data,
 * chart data and permissions. Each request has its own view callback with its own bean, so the
 * four results can arrive separately and in any order.
 */
package com.fenvalix.projectmanager.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.NoticeListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionBean;
import com.fenvalix.projectmanager.model.bean.SmartSiteIndexActionGraphBean;

/**
 * The search time range is a single String, not a start and end pair.
 */
public interface HomeContract {

    //View
    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        void showSuccessMsg();

        //获取项目ID
        String getProjectId();

        //获取统计时间段
        String getSearchTime();

        //获取信息
        void dataAll(SmartSiteIndexActionBean actionBean);

        //获取通知
        void dataNoticeListArrived(NoticeListBean noticeListBean);

        //获取图表
        void dataGraphData(SmartSiteIndexActionGraphBean graphBean);

        //获取权限
        void dataFuctionFlag(PlatformAuthoBean authoBean);
    }

    //Presenter
    abstract class Presenter extends BasePresenter {

        //获取通知
        public abstract void getNoticeList();

        //获取首页信息
        public abstract void getAll();

        //获取图表
        public abstract void getGraphData();

        //获取权限
        public abstract void getFuctionFlag();
    }
}
