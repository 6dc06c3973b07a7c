/*
 * Lets the user tick one or more industry types and mark one of them as default, then hands the
 * choice to EventBus subscribers. init reads the type list and any earlier selection from the
 * arguments, builds the adapter and restores that selection. The adapter's listener keeps
 * industryTypeId and industryTypeName in step with the default row. Confirming joins the ticked
 * names and ids into comma-separated strings, posts them with the default in a DataUpdateBean
 * tagged "updateType", and leaves the fragment. The back icon and the hardware back key leave
 * without posting.
 */
package com.fenvalix.projectmanager.generalconfiguration;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.model.bean.DataUpdateBean;
import com.fenvalix.projectmanager.model.bean.GeneralConfigurationChoseTypeBean;
import com.fenvalix.projectmanager.model.bean.IndustryTypeBean;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.ToastUtil;

import io.rong.imkit.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 行业类型选择Fragment
 */
public class GeneralConfigurationTypeFragment extends BaseFragment {

    private List<IndustryTypeBean.TypeBean> mDatas;
    private GeneralConfigurationTypeAdapter adapter;
    /**
     * Name of the default type. It starts empty, so confirming is refused until a default is
     * chosen or restored.
     */
    private String industryTypeName = "";
    private String industryTypeId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.tv_right)
    TextView tv_right;
    @BindView(com.fenvalix.projectmanager.R.id.iv_fanhui)
    ImageView iv_back;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;

    private List<String> choseTypeName;
    private GeneralConfigurationChoseTypeBean.BodyBean generalConfigurationType;
    private String ownId;
    private String ownName;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * No presenter is created, because this screen makes no server calls and works only on the
     * arguments it receives.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void setListeners() {
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        isShowNavigation(false);
    }

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.general_configuration_type;
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_fanhui:
                moveBack();
                break;
            case com.fenvalix.projectmanager.R.id.tv_right:
                // Confirming is refused while the default name is null or empty. This happens when
                // restored data has no remark or when no default was ever chosen.
                if (industryTypeName == null) {
                    ToastUtil.showToast(getContext(), "请选择默认行业类型");
                    break;
                } else if (industryTypeName.equals("")) {
                    ToastUtil.showToast(getContext(), "请选择默认行业类型");
                    break;
                } else {
                    //选中的值

                    StringBuffer sbName = new StringBuffer();
                    StringBuffer sbId = new StringBuffer();
                    // Collects ticked rows in list order. For example, ticks on rows 0 and 2,
                    // named A and C with ids 5 and 7, build "A," and "5," and then "A,C," and
                    // "5,7,".
                    List<Boolean> choseList = adapter.getChoseList();
                    for (int x = 0; x < choseList.size(); x++) {
                        if (choseList.get(x)) {
                            sbName.append(mDatas.get(x).getName() + ",");
                            sbId.append(mDatas.get(x).getId() + ",");
                        }
                    }
                    // With nothing ticked, the same prompt shows, so the trailing-comma trim below
                    // never runs on an empty buffer.
                    if (sbName.length() == 0) {
                        ToastUtil.showToast(getContext(), "请选择默认行业类型");
                        break;
                    }
                    // Drops the final comma, turning "A,C," into "A,C" and "5,7," into "5,7".
                    ownName = sbName.toString().substring(0, sbName.toString().length() - 1);
                    ownId = sbId.toString().substring(0, sbId.toString().length() - 1);

                    EventBus.getDefault().post(new DataUpdateBean("updateType", industryTypeName, industryTypeId, ownName, ownId));
                    moveBack();
                }
                break;
        }
    }

    @Override
    protected void init() {
        tvTitle.setText("行业类型");
        tv_right.setText("确定");

        choseTypeName = new ArrayList<>();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments supply the full type list under "datas" and an optional earlier choice
            // under "ChoseDatas". Without the list, the adapter constructor cannot size its flags.
            mDatas = (List<IndustryTypeBean.TypeBean>) bundle.getSerializable("datas");
            generalConfigurationType = (GeneralConfigurationChoseTypeBean.BodyBean) bundle.getSerializable("ChoseDatas");
        }

        adapter = new GeneralConfigurationTypeAdapter(mDatas, getContext());
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new GeneralConfigurationTypeAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                // Tapping the default row does nothing, so its tick cannot be removed here.
                // Otherwise, when no row is ticked yet, the tapped row also becomes the default
                // before its tick is toggled. For example, with nothing ticked, tapping row 3
                // makes it default and ticked, and a later tap on row 1 only ticks row 1.
                if (adapter.getDefault() != postion) {
                    int sum = 0;
                    for (int x = 0; x < adapter.getChoseList().size(); x++) {
                        if (adapter.getChoseList().get(x)) {
                            sum++;
                        }
                    }
                    if (sum < 1) {
                        adapter.setDefault(postion);
                        industryTypeId = mDatas.get(postion).getId() + "";
                        industryTypeName = mDatas.get(postion).getName();
                    }
                    adapter.setSelectedPosition(postion);

                }
            }

            @Override
            public void onDefaultClick(View view, int postion) {
                // Making a row default also ticks it if it is not already ticked, so the default
                // is counted among the chosen types on confirm.
                adapter.setDefault(postion);
                industryTypeId = mDatas.get(postion).getId() + "";
                industryTypeName = mDatas.get(postion).getName();
                if (!adapter.getPositionIsChose(postion)) {
                    adapter.setSelectedPosition(postion);
                }
            }
        });

        // Restores an earlier choice. value becomes the default id, remark becomes the default
        // name, and ownRemarks is split on commas into ticked names, so "A,C" ticks the rows named
        // A and C.
        if (generalConfigurationType != null) {
            industryTypeId = generalConfigurationType.getValue();
            industryTypeName = generalConfigurationType.getRemark();
            if (generalConfigurationType.getOwnRemarks() != null) {
                String[] name = generalConfigurationType.getOwnRemarks().split(",");
                for (int x = 0; x < name.length; x++) {
                    choseTypeName.add(name[x]);
                }
            }
            adapter.setChoseType(choseTypeName, generalConfigurationType.getRemark());
        }

    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back handling to moveBack, so the hardware back key leaves without
        // posting a result.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

}
