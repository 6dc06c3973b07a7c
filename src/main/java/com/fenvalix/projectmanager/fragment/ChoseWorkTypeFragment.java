/*
 * Shows a one-choice picker whose title and list depend on the "type" argument: team, work type,
 * person category, education, helmet code or certificate type. Education, person category and
 * certificate lists are built in place in init, while team, work type and helmet code lists are
 * requested from ChoseWorkTypePresenter and come back through dataArrived. Through the contract
 * getters, the presenter can read the mode and the project id this fragment was opened with.
 * Tapping a row posts a DataUpdateBean on the default EventBus, tagged with this fragment's name
 * and the mode, then pops the fragment. Both the back icon and the MainActivity back callback
 * leave through the same moveBack path.
 */
package com.fenvalix.projectmanager.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.adapter.ChoseWorkTypeAdapter;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.WorkTypesBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.presenter.ChoseWorkTypePresenter;
import com.fenvalix.projectmanager.presenter.contract.ChoseWorkTypeContract;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoseWorkTypeFragment extends BaseFragment implements ChoseWorkTypeContract.View {


    /**
     * ButterKnife-bound views, looked up by id in the layout that getFragmentLayoutId returns.
     */
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Made visible only by dataArrived when a fetched list is empty; the lists built in init never
     * change it.
     */
    @BindView(R.id.ll_no_data)
    RelativeLayout llNoData;
    /**
     * Kept in a field as well as returned by createPresenter, so init can start the fetch on the
     * same presenter instance.
     */
    private ChoseWorkTypePresenter presenter;
    private ChoseWorkTypeAdapter adapter;
    /**
     * Backs the click handler, which reads this field at click time, so a list swapped in by
     * dataArrived is the one tapped rows are resolved against.
     */
    private List<WorkTypesBean.DataBean> mDatas;
    /**
     * The mode key from the arguments; it picks the title, whether the list is built locally or
     * fetched, and whether a tap posts the code or the name.
     */
    private String type;
    /**
     * Not read inside this fragment except through getProjectId.
     */
    private String projectId;

    @Override
    protected BasePresenter createPresenter() {
        presenter = new ChoseWorkTypePresenter();
        return presenter;
    }

    @Override
    protected void setListeners() {
        // Only the back icon is given a click listener here; tvRight is bound but not wired.
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        //初始化导航条
        isShowNavigation(false);
    }


    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_chose_work_type;
    }

    @Override
    protected void init() {
        mDatas = new ArrayList<>();
        // getArguments() must be non-null and must carry a non-null "type", or the equals calls
        // below throw; "projectId" may be absent and then stays null.
        type = getArguments().getString("type");
        projectId = getArguments().getString("projectId");
        // A type matching none of these branches leaves the title as laid out, the list empty and
        // no fetch started.
        if (type.equals("banzu")) {
            tvTitle.setText("选择班组信息");
        } else if (type.equals("work")) {
            tvTitle.setText("选择工种");
        } else if (type.equals("peopleType")) {
            tvTitle.setText("选择人员类别");
            // All four person categories carry id 0, so a receiver can tell them apart only by the
            // name that is posted with the id.
            WorkTypesBean.DataBean dataBean = new WorkTypesBean.DataBean();
            dataBean.setId(0);
            dataBean.setName("施工人员");
            mDatas.add(dataBean);
            WorkTypesBean.DataBean dataBean1 = new WorkTypesBean.DataBean();
            dataBean1.setId(0);
            dataBean1.setName("监理人员");
            mDatas.add(dataBean1);
            WorkTypesBean.DataBean dataBean2 = new WorkTypesBean.DataBean();
            dataBean2.setId(0);
            dataBean2.setName("建设人员");
            mDatas.add(dataBean2);
            WorkTypesBean.DataBean dataBean3 = new WorkTypesBean.DataBean();
            dataBean3.setId(0);
            dataBean3.setName("作业人员");
            mDatas.add(dataBean3);
        } else if (type.equals("education")) {
            tvTitle.setText("选择学历");
            // Education ids run 0 to 8 in list order, so a row's id equals its position, e.g. the
            // sixth row has id 5.
            WorkTypesBean.DataBean dataBean = new WorkTypesBean.DataBean();
            dataBean.setId(0);
            dataBean.setName("小学");
            mDatas.add(dataBean);
            WorkTypesBean.DataBean dataBean1 = new WorkTypesBean.DataBean();
            dataBean1.setId(1);
            dataBean1.setName("初中");
            mDatas.add(dataBean1);
            WorkTypesBean.DataBean dataBean2 = new WorkTypesBean.DataBean();
            dataBean2.setId(2);
            dataBean2.setName("高中");
            mDatas.add(dataBean2);
            WorkTypesBean.DataBean dataBean3 = new WorkTypesBean.DataBean();
            dataBean3.setId(3);
            dataBean3.setName("中专");
            mDatas.add(dataBean3);
            WorkTypesBean.DataBean dataBean4 = new WorkTypesBean.DataBean();
            dataBean4.setId(4);
            dataBean4.setName("大专");
            mDatas.add(dataBean4);
            WorkTypesBean.DataBean dataBean5 = new WorkTypesBean.DataBean();
            dataBean5.setId(5);
            dataBean5.setName("本科");
            mDatas.add(dataBean5);
            WorkTypesBean.DataBean dataBean6 = new WorkTypesBean.DataBean();
            dataBean6.setId(6);
            dataBean6.setName("硕士");
            mDatas.add(dataBean6);
            WorkTypesBean.DataBean dataBean7 = new WorkTypesBean.DataBean();
            dataBean7.setId(7);
            dataBean7.setName("博士");
            mDatas.add(dataBean7);
            WorkTypesBean.DataBean dataBean8 = new WorkTypesBean.DataBean();
            dataBean8.setId(8);
            dataBean8.setName("文盲");
            mDatas.add(dataBean8);
        } else if (type.equals("safety")) {
            // The helmet code list is fetched rather than built here.
            tvTitle.setText("选择安全帽编码");
        } else if (type.equals("card")) {
            tvTitle.setText("证件类型");
            //    =1居民身份证,
            //    =2军官证,
            //    =3武警警官证,
            //    =4士兵证,
            //    =5军队离退休干部证,
            //    =6残疾人证,
            //    =7残疾军人证（1-8 级）,
            //    =8护照,
            //    =9港澳同胞回乡证,
            //    =10港澳居民来往内地通行证,
            //    =11中华人民共和国往来港澳通行证,
            //    =12台湾居民来往大陆通行证,
            //    =13大陆居民往来台湾通行证,
            //    =14外交官证,
            //    =15领事馆证,
            //    =16海员证,
            //    =17香港身份证,
            //    =18台湾身份证,
            //    =19澳门身份证,
            //    =20外国人身份证件,
            //    =21高校毕业生自主创业证,
            //    =22就业失业登记证,
            //    =23台胞证,
            //    =24退休证,
            //    =25离休证,
            //    =26其它证件,
            WorkTypesBean.DataBean dataBean1 = new WorkTypesBean.DataBean();
            // Ids 1 to 26 follow the numbered table in the comment above, so a row's id is its
            // position plus one, e.g. position 7 gives id 8.
            dataBean1.setId(1);
            dataBean1.setName("居民身份证");
            mDatas.add(dataBean1);
            WorkTypesBean.DataBean dataBean2 = new WorkTypesBean.DataBean();
            dataBean2.setId(2);
            dataBean2.setName("军官证");
            mDatas.add(dataBean2);
            WorkTypesBean.DataBean dataBean3 = new WorkTypesBean.DataBean();
            dataBean3.setId(3);
            dataBean3.setName("武警警官证");
            mDatas.add(dataBean3);
            WorkTypesBean.DataBean dataBean4 = new WorkTypesBean.DataBean();
            dataBean4.setId(4);
            dataBean4.setName("士兵证");
            mDatas.add(dataBean4);
            WorkTypesBean.DataBean dataBean5 = new WorkTypesBean.DataBean();
            dataBean5.setId(5);
            dataBean5.setName("军队离退休干部证");
            mDatas.add(dataBean5);
            WorkTypesBean.DataBean dataBean6 = new WorkTypesBean.DataBean();
            dataBean6.setId(6);
            dataBean6.setName("残疾人证");
            mDatas.add(dataBean6);
            WorkTypesBean.DataBean dataBean7 = new WorkTypesBean.DataBean();
            dataBean7.setId(7);
            dataBean7.setName("残疾军人证（1-8 级）");
            mDatas.add(dataBean7);
            WorkTypesBean.DataBean dataBean8 = new WorkTypesBean.DataBean();
            dataBean8.setId(8);
            dataBean8.setName("护照");
            mDatas.add(dataBean8);
            WorkTypesBean.DataBean dataBean9 = new WorkTypesBean.DataBean();
            dataBean9.setId(9);
            dataBean9.setName("港澳同胞回乡证");
            mDatas.add(dataBean9);
            WorkTypesBean.DataBean dataBean10 = new WorkTypesBean.DataBean();
            dataBean10.setId(10);
            dataBean10.setName("港澳居民来往内地通行证");
            mDatas.add(dataBean10);
            WorkTypesBean.DataBean dataBean11 = new WorkTypesBean.DataBean();
            dataBean11.setId(11);
            dataBean11.setName("中华人民共和国往来港澳通行证");
            mDatas.add(dataBean11);
            WorkTypesBean.DataBean dataBean12 = new WorkTypesBean.DataBean();
            dataBean12.setId(12);
            dataBean12.setName("台湾居民来往大陆通行证");
            mDatas.add(dataBean12);
            WorkTypesBean.DataBean dataBean13 = new WorkTypesBean.DataBean();
            dataBean13.setId(13);
            dataBean13.setName("大陆居民往来台湾通行证");
            mDatas.add(dataBean13);
            WorkTypesBean.DataBean dataBean14 = new WorkTypesBean.DataBean();
            dataBean14.setId(14);
            dataBean14.setName("外交官证");
            mDatas.add(dataBean14);
            WorkTypesBean.DataBean dataBean15 = new WorkTypesBean.DataBean();
            dataBean15.setId(15);
            dataBean15.setName("领事馆证");
            mDatas.add(dataBean15);
            WorkTypesBean.DataBean dataBean16 = new WorkTypesBean.DataBean();
            dataBean16.setId(16);
            dataBean16.setName("海员证");
            mDatas.add(dataBean16);
            WorkTypesBean.DataBean dataBean17 = new WorkTypesBean.DataBean();
            dataBean17.setId(17);
            dataBean17.setName("香港身份证");
            mDatas.add(dataBean17);
            WorkTypesBean.DataBean dataBean18 = new WorkTypesBean.DataBean();
            dataBean18.setId(18);
            dataBean18.setName("台湾身份证");
            mDatas.add(dataBean18);
            WorkTypesBean.DataBean dataBean19 = new WorkTypesBean.DataBean();
            dataBean19.setId(19);
            dataBean19.setName("澳门身份证");
            mDatas.add(dataBean19);
            WorkTypesBean.DataBean dataBean20 = new WorkTypesBean.DataBean();
            dataBean20.setId(20);
            dataBean20.setName("外国人身份证件");
            mDatas.add(dataBean20);
            WorkTypesBean.DataBean dataBean21 = new WorkTypesBean.DataBean();
            dataBean21.setId(21);
            dataBean21.setName("高校毕业生自主创业证");
            mDatas.add(dataBean21);
            WorkTypesBean.DataBean dataBean22 = new WorkTypesBean.DataBean();
            dataBean22.setId(22);
            dataBean22.setName("就业失业登记证");
            mDatas.add(dataBean22);
            WorkTypesBean.DataBean dataBean23 = new WorkTypesBean.DataBean();
            dataBean23.setId(23);
            dataBean23.setName("台胞证");
            mDatas.add(dataBean23);
            WorkTypesBean.DataBean dataBean24 = new WorkTypesBean.DataBean();
            dataBean24.setId(24);
            dataBean24.setName("退休证");
            mDatas.add(dataBean24);
            WorkTypesBean.DataBean dataBean25 = new WorkTypesBean.DataBean();
            dataBean25.setId(25);
            dataBean25.setName("离休证");
            mDatas.add(dataBean25);
            WorkTypesBean.DataBean dataBean26 = new WorkTypesBean.DataBean();
            dataBean26.setId(26);
            dataBean26.setName("其它证件");
            mDatas.add(dataBean26);
        }

        // The adapter gets the same list instance, already filled for the local modes and still
        // empty for the fetched ones until dataArrived supplies data.
        adapter = new ChoseWorkTypeAdapter(mDatas, getContext(), rv, type);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChoseWorkTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // Helmet code mode posts the row's code as the value and every other mode posts
                // its name; the id becomes a string by concatenation, e.g. id 8 gives "8".
                if (type.equals("safety")) {
                    EventBus.getDefault().post(
                            new DataUpdateBean("ChoseWorkTypeFragment", type,
                                    mDatas.get(postion).getId() + "", mDatas.get(postion).getCode()));
                } else {
                    EventBus.getDefault().post(
                            new DataUpdateBean("ChoseWorkTypeFragment", type,
                                    mDatas.get(postion).getId() + "", mDatas.get(postion).getName()));
                }

                // The fragment leaves right after posting the chosen row.
                moveBack();
            }
        });

        // Only these three modes fetch; the other modes keep the list built above, since a fetch
        // would replace it through dataArrived.
        if (type.equals("banzu") || type.equals("work") || type.equals("safety")) {
            presenter.getData();
        }

    }


    @Override
    protected void setCodeBack() {
        // Hands MainActivity a callback so its back press pops this fragment instead of running
        // the activity's default action.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
        }
    }

    /**
     * The single exit path, shared by the back icon, the MainActivity back callback and a row tap.
     */
    private void moveBack() {
        FragmentFactory.backFragment(ChoseWorkTypeFragment.this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, it registers its back callback with
        // MainActivity once more.
        if (!hidden) {
            setCodeBack();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        // The loading dialog comes from BaseFragment; hideLoading cancels that same dialog.
        getDialog().show();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataArrived(WorkTypesBean data) {
        // Replaces the field rather than filling the old list, which is why the click handler and
        // the adapter must both be pointed at the new instance.
        mDatas = data.getData();
        // size() < 1 is the empty case; for example, a reply with zero teams shows the no-data
        // view over the empty list.
        if (mDatas.size() < 1) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
        // Passes the new list and the unchanged mode to the adapter, so the rows shown match what
        // the click handler resolves.
        adapter.setData(mDatas, type);
    }

    @Override
    public String getType() {
        // Contract getter for the mode taken from the arguments in init; it returns null if called
        // before init.
        return type;
    }

    @Override
    public String getProjectId() {
        // Contract getter for the project id from the arguments; null when the caller supplied
        // none.
        return projectId;
    }

    @Override
    public void onFailed(String msg) {
        // A failure message is shown through BaseFragment's toastException, and the list and
        // no-data view keep their current state.
        toastException(msg);
    }


}
