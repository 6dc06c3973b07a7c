/*
 * Shows a five-column grid of the people passed in the "list" argument, titled by the "copyTag"
 * argument, so they can be reviewed, added or removed. The bundle gives both the list and the
 * mode, and the adapter reads and changes that same list. Going back by the title-bar arrow or by
 * the activity's back hook posts the list on EventBus and then pops this fragment, so whoever
 * opened it gets the edited members.
 */
package com.fenvalix.projectmanager.mask;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.mask.adapter.MaskPartnerAdapter;
import com.fenvalix.projectmanager.model.bean.ContactListBean;
import com.fenvalix.projectmanager.model.bean.ContactPassMemberIdvent;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.FragmentFactory;

import io.rong.imkit.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MaskPartnerFragment extends BaseFragment {

    @BindView(com.fenvalix.projectmanager.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(com.fenvalix.projectmanager.R.id.rv)
    RecyclerView rv;
    @BindView(com.fenvalix.projectmanager.R.id.refresh)
    MaterialRefreshLayout refresh;
    @BindView(com.fenvalix.projectmanager.R.id.ll_parent)
    LinearLayout ll_parent;

    /**
     * Stays empty for copyTag 1 and 2 and becomes "task" otherwise; the adapter forwards it to the
     * member picker as its "from" argument.
     */
    private String from = "";
    MaskPartnerAdapter maskPartnerAdapter;
    /**
     * The adapter holds this same list object, so its deletions show up here when it is posted
     * back.
     */
    ArrayList<ContactListBean.PersonalInfoBean> personalInfoBeanList;

    @Override
    protected int getFragmentLayoutId() {
        return com.fenvalix.projectmanager.R.layout.fragment_only_rv;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init() {
        ll_parent.setVisibility(View.GONE);
        // Only copyTag values 1 and 2 get their own titles; any other value, including a missing
        // key read as 0, is treated as the task case.
        if (getArguments().getInt("copyTag") == 1) {
            tvTitle.setText("抄送人列表");
        } else if (getArguments().getInt("copyTag") == 2) {
            tvTitle.setText("同行人列表");
        } else {
            from = "task";
            tvTitle.setText("参与者");
        }
        // Without a list argument an empty list is used, so the grid shows only the trailing add
        // cell.
        if (getArguments().getParcelableArrayList("list") != null) {
            personalInfoBeanList = getArguments().getParcelableArrayList("list");
        } else {
            personalInfoBeanList = new ArrayList<>();
        }
        // Pull-to-refresh ends at once and reloads nothing; the list comes only from the
        // arguments.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh.finishRefresh();
            }
        });
        rv.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // A "minus" tag uses addShow false and tag 1, which hides the add cell and turns off
        // tap-to-delete. Otherwise the default constructor gives an add cell and a delete dialog
        // on each member.
        if (getArguments()!=null&&"minus".equals(getArguments().get("tag"))){
            maskPartnerAdapter = new MaskPartnerAdapter(getActivity(), personalInfoBeanList, this,false,1);
        }else {
            maskPartnerAdapter = new MaskPartnerAdapter(getActivity(), personalInfoBeanList, this);
        }
        maskPartnerAdapter.setFrom(from);
        rv.setAdapter(maskPartnerAdapter);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void setCodeBack() {
        // Routes the activity's back press through moveBack, so the list is posted there too, not
        // only from the arrow.
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                moveBack();
            }
        });
    }

    private void moveBack() {
        // Posts before popping, so subscribers get the list while this fragment still holds it.
        EventBus.getDefault().post(new ContactPassMemberIdvent(personalInfoBeanList));
        FragmentFactory.backFragment(this);
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case com.fenvalix.projectmanager.R.id.iv_back:
                moveBack();
                break;
            default:
                break;
        }
    }
}
