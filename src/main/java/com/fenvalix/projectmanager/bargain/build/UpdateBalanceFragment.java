package com.fenvalix.projectmanager.bargain.build;

/**
 * 修改结算: the clearing edit screen that the build contracts' clearing details open. It is the
 * quality contracts' screen; build.presenter.UpdateBalancePresenter and its contract repeat that
 * screen's presenter and contract member for member, so this screen keeps the one it inherits.
 */
public class UpdateBalanceFragment extends com.fenvalix.projectmanager.bargain.qualitybargain.UpdateBalanceFragment {
}
