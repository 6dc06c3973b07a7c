/*
 * Declares the list screen contract. The View supplies project id, page start offset, search text
 * and the id to delete. It receives a page of records, the delete result and the permission flag.
 * The Presenter offers the matching getList, delete and getFuctionFlag requests.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaListBean;
import com.fenvalix.projectmanager.model.bean.BaseBean;
import com.fenvalix.projectmanager.model.bean.PlatformAuthoBean;

public interface ChangeOfVisaListContract {
     interface View extends BaseView<Presenter>{
         void showErrorMsg();

         void showSuccessMsg();

         void showLoading();

         void hideLoading();

         String getProjectId();

         /**
          * The offset of the first row to fetch. The presenter pairs it with a fixed page limit.
          */
         int getStartLimit();

          void showList(ChangeOfVisaListBean changeOfVisaListBean);

          String getSearchName();

          String getDeleteId();

          void deleteSuccess(BaseBean baseBean);

          /**
           * The presenter may pass null here, since it forwards the permission result without
           * checking it.
           */
          void dataFuctionFlag(PlatformAuthoBean fuctionBean);
     }
     abstract class Presenter extends BasePresenter {
          public abstract void getList();
          public abstract void delete();
          public abstract void getFuctionFlag();
     }
}
