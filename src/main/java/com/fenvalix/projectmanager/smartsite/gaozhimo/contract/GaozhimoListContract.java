/*
 * Pairs a paged, searchable list view with its presenter. getList reads the project id, paging
 * offset and search name from the view, shows and hides loading around the request, and delivers a
 * HighFormworkNoListBean through setList.
 */
package com.fenvalix.projectmanager.smartsite.gaozhimo.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HighFormworkNoListBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface GaozhimoListContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {
        void showLoading();
        void hideLoading();
        int getProId();
        int getPageNum();
        int getLimitStart();
        String getSearchName();
        void setList(HighFormworkNoListBean data);
    }
    abstract class Presenter extends BasePresenter<View> {
        public abstract void getList();
    }
}
