/*
 * Pairs a view and presenter for a paged, searchable stock ground list. The view supplies the item
 * id, project id, list offset, search text, project state and enable status, and it receives the
 * list page, the function permission data and the delete result. The presenter loads the list,
 * loads the permissions and deletes an entry.
 */
package com.fenvalix.projectmanager.projectmessage.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.model.bean.BackData;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;
import com.fenvalix.projectmanager.model.bean.StockGroundListBean;

public interface NewStockGroundMsgContract {

    public interface View extends BaseView<Presenter>{

        void showLoading();

        void hideLoading();

        int getItemId();

        String getStartLimit();

        String getSearchName();

        void dataArrived(StockGroundListBean stockGroundList);

        int getProjectId();

        String getProjectState();

        String getEnableStatus();

        public void showSuccessMsg();

        public void showErrorMsg();

        public void dataFuctionFlag( PlatformAuthoBean data);

        public void deleteRes(BackData backData);
    }

    public static abstract class Presenter extends BasePresenter {

        public abstract void getStockGroundMessage();

        //功能权限
        public abstract void getFuctionFlag();

        public abstract void delete();
    }

}
