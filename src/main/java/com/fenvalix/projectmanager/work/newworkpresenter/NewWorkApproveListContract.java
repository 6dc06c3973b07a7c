/*
 * Declares the approval list screen's contract. The presenter loads a page of approvals, deletes
 * one entry and fetches a function flag. The view supplies every request parameter through its
 * getters and receives results through its callbacks.
 */
package com.fenvalix.projectmanager.work.newworkpresenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.AddBuilderDiaryActionBean;
import com.fenvalix.projectmanager.model.bean.NewAllApproveListBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface NewWorkApproveListContract {

    abstract class Presenter extends BasePresenter {
        //获取审批列表
        public abstract void getApproveList();

        public abstract void deletaData();

        public abstract void getFuctionFlag();

    }

    interface View extends BaseView<Presenter> {
        //获取审批列表
        void setApproveList(NewAllApproveListBean headBean);

        void dataFuctionFlag(PlatformAuthoBean fuctionBean);

        void showLoading();

        void hideLoading();

        void showSuccessMsg();

        String getListType();//列表类型

        String getStartLimit();//起始参数

        String getType();//功能对应的type

        /**
         * The presenter's getApproveList does not send this value.
         */
        String getState();

        String getSearchName();//搜索名字

        String getSearchEndTime();//时间控件的数据（结束时间）

        String getSearchStartTime();//时间控件的数据（开始时间）

        void deleteSucessed(AddBuilderDiaryActionBean headBean);

        /**
         * Matched by exact name against a fixed set of names in the presenter to pick the delete
         * endpoint.
         */
        String getDeleteType();//删除哪一项type

        int getDeleteId();//删除对应主键id
    }
}
