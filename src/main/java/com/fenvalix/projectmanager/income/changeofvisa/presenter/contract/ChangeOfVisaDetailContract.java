/*
 * Declares the detail screen contract. The View supplies the record id through getDetailId and
 * receives the loaded bean in getDetailSuccess. The Presenter has the single request getDetails.
 */
package com.fenvalix.projectmanager.income.changeofvisa.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.income.changeofvisa.bean.ChangeOfVisaDetailBean;

public interface ChangeOfVisaDetailContract {
     interface View extends BaseView<Presenter>{
         void showErrorMsg();

         void showSuccessMsg();

         void showLoading();

         void hideLoading();

         String getDetailId();

         void getDetailSuccess(ChangeOfVisaDetailBean changeOfVisaDetailBean);
     }
     /**
      * Abstract class extending BasePresenter, so an implementation gains that base behaviour and
      * only has to supply getDetails.
      */
     abstract class Presenter extends BasePresenter {
          public abstract void getDetails();
     }
}
