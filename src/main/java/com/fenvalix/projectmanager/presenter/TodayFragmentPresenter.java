/*
 * Fills the today list: start builds twenty PersonInfo items, each carrying the same fixed text,
 * and hands the whole list to the fragment in a single call, with no network or database access.
 */
package com.fenvalix.projectmanager.presenter;

import com.fenvalix.projectmanager.fragment.TodayFragment;
import com.fenvalix.projectmanager.model.bean.PersonInfo;
import com.fenvalix.projectmanager.presenter.contract.TodayFragmentContract;

import java.util.ArrayList;
import java.util.List;

public class TodayFragmentPresenter extends TodayFragmentContract.Presenter {

    public TodayFragmentPresenter() {
    }

    @Override
    public void start() {

        TodayFragment view = (TodayFragment) getView();

        List<PersonInfo> mPersonInfos = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PersonInfo p2 = new PersonInfo();
            p2.setInfo("^_^");
            mPersonInfos.add(p2);
        }
        view.fillRecyclerView(mPersonInfos);
    }
}
