/*
 * Defines the view and presenter for the position-list screen. getPositionList asks the view for
 * pageNum and getTenantId, and passes each non-null page to onPositionListArrived.
 */
package com.fenvalix.projectmanager.invite.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PositionListBean;

public interface InvitePositionListContract {
    interface View extends BaseView<Presenter>{
        void showLoading();
        void hideLoading();
        /**
         * 岗位列表数据
         * @param positionList 数据
         */
        void onPositionListArrived(PositionListBean positionList);

        /**
         * Read fresh on every getPositionList call; the presenter keeps no page counter of its
         * own.
         */
        int pageNum();

        int getTenantId();
    }
    abstract class Presenter extends BasePresenter{
        public abstract void getPositionList();
    }

}
