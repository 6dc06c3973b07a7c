/*
 * Declares the contract for a paged position list: the View reports the current page number and
 * loading state and receives each PositionListBean page, while the Presenter exposes a single
 * request.
 */
package com.fenvalix.projectmanager.organizationalstructure.presenter;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.PositionListBean;

public interface CommonListContract {
    interface View extends BaseView<Presenter> {

        void showLoading();

        void onPositionListArrived(PositionListBean positionListBean);

        void hideLoading();

        /**
         * 当前页
         *
         * @return
         */
        int pageNum();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getPositionList();
    }
}
