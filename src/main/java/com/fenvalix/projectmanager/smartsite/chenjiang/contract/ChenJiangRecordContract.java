/*
 * Declares the ChenJiang record list's view and presenter pair. getRuntimeRecord draws project,
 * page, time and serial values from the view's getters and delivers one ChenJiangRunRecordListBean
 * through dataRuntimeRecord.
 */
package com.fenvalix.projectmanager.smartsite.chenjiang.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.ChenJiangRunRecordListBean;

/**
 * 沉降记录
 */
public interface ChenJiangRecordContract {

    interface  View extends BaseView<ChenJiangRecordContract.Presenter> {
        void showLoading();

        void hideLoading();

        void showErrorMsg();

        int getProjectId();

        /**
         * ChenJiangRecordPresenter sends this value as the pageNum request field.
         */
        int getLimitStart();

        String getSearchTime();

        String getSearchEndTime();

        String getSearchStartTime();

        String getSerialNo();

        void dataRuntimeRecord(ChenJiangRunRecordListBean bean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getRuntimeRecord();
    }
}
