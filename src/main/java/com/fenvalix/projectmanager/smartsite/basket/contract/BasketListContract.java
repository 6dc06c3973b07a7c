/*
 * MVP contract for a paged, searchable basket list: the view exposes page number, start offset,
 * project id and search name, loading hooks, and setList for a HangingBasketNoBean. The presenter
 * declares only getList, and the view is parameterized with BanZuMemberContract's presenter type.
 */
package com.fenvalix.projectmanager.smartsite.basket.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.HangingBasketNoBean;
import com.fenvalix.projectmanager.presenter.contract.BanZuMemberContract;

public interface BasketListContract {
    interface View extends BaseView<BanZuMemberContract.Presenter> {
        int getPageNum();

        int getLimitStart();

        int getProId();

        String getSearchName();

        void showLoading();
        void hideLoading();

        void setList(HangingBasketNoBean hangingBasketNoBean);

    }


    abstract class Presenter extends BasePresenter{
        public abstract void getList();

    }
}
