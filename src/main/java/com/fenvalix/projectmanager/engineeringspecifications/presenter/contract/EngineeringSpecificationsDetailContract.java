/*
 * Pairs the engineering-specification detail screen with its presenter. The view supplies the
 * record id, shows the fetched detail and receives a boolean download result. The presenter must
 * provide both getDetail and downloadFile.
 */
package com.fenvalix.projectmanager.engineeringspecifications.presenter.contract;

import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.base.BaseView;
import com.fenvalix.projectmanager.engineeringspecifications.bean.EngineeringSpecificationsDetailBean;

public interface EngineeringSpecificationsDetailContract {
  interface View extends BaseView<Presenter> {
    void showDetail(EngineeringSpecificationsDetailBean engineeringSpecificationsListBean);
    void showLoading();
    void hideLoading();
    void showErrorMsg();
    void showSuccessMsg();
    /**
     * Sent to the server as the "id" field.
     */
    String getDetailId();

    /**
     * Receives true after the download's success callback and false after its failure callback.
     */
    void dowonFileSuccess(boolean isSuccess);
  }

  abstract class Presenter extends BasePresenter {
    abstract public void getDetail();

    abstract public void downloadFile(String urlStr, String savepath);
  }
}
