/*
 * Shows one collection record as read-only text, loaded through CollectionDetailPresenter, and
 * offers edit and delete only when the server grants them. init reads primaryId from the arguments
 * and starts the fetch. onDetailArrived fills the views, turns the response's function list into
 * the edit and delete flags, and shows the settings icon only if either flag is set. The icon
 * opens an update-or-delete popup: update opens CollectionAddFragment in edit mode, while delete
 * asks for confirmation, calls delCollection, and on success posts a FinanceUpdateBean and goes
 * back. primaryId and belongType are exposed through the CollectionDetailContract.View getters.
 */
package com.fenvalix.projectmanager.financialmanage.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.MainActivity;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseFragment;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.financialmanage.mvp.collection.CollectionDetailContract;
import com.fenvalix.projectmanager.financialmanage.mvp.collection.CollectionDetailPresenter;
import com.fenvalix.projectmanager.listener.DeleteOrCancleListener;
import com.fenvalix.projectmanager.listener.UpdateOrDeleteListener;
import com.fenvalix.projectmanager.model.bean.CollectDetailRes;
import com.fenvalix.projectmanager.model.bean.FinanceUpdateBean;
import com.fenvalix.projectmanager.model.bean.SimpleRes;
import com.fenvalix.projectmanager.model.hyinterface.OnCodeBack;
import com.fenvalix.projectmanager.utils.DeleteOrCanclePopupWindow;
import com.fenvalix.projectmanager.utils.FragmentFactory;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.MoneyCapitalUtil;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.utils.ToastUtil;
import com.fenvalix.projectmanager.utils.UpdateOrDeleteReplacePopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionDetailFragment extends BaseFragment implements CollectionDetailContract.View, DeleteOrCancleListener, UpdateOrDeleteListener {
    @BindView(R.id.tv_file_line)
    TextView mTvFileLine;
    @BindView(R.id.tv_file_line_below)
    TextView mTvFileLineBelow;
    @BindView(R.id.ll_file)
    LinearLayout mLlFile;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_icon_set)
    ImageView mIvIconSet;
    @BindView(R.id.ll_title)
    RelativeLayout mLlTitle;
    @BindView(R.id.num)
    TextView mNum;
    @BindView(R.id.pro_name)
    TextView mProName;
    @BindView(R.id.business_owner)
    TextView mBusinessOwner;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.money)
    TextView mMoney;
    @BindView(R.id.et_money_show)
    TextView mEtMoneyShow;
    @BindView(R.id.money_capital)
    TextView mMoneyCapital;
    @BindView(R.id.money_capital_show)
    TextView mMoneyCapitalShow;
    @BindView(R.id.collect_name)
    TextView mCollectName;
    @BindView(R.id.unit_pay)
    TextView mUnitPay;
    @BindView(R.id.collect_unit)
    TextView mCollectUnit;
    @BindView(R.id.end_line)
    TextView mEndLine;
    @BindView(R.id.collect_time)
    TextView mCollectTime;
    @BindView(R.id.end_time_choice)
    RelativeLayout mEndTimeChoice;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    @BindView(R.id.iv_addPicture)
    ImageView mIvAddPicture;
    /**
     * Id of the record, read from the arguments in init; it stays 0 when there are no arguments
     * and is passed on unchanged when opening the edit screen.
     */
    private int primaryId;
    private CollectionDetailPresenter collectionDetailPresenter;
    /**
     * Starts empty, becomes the literal 业主 in init, and is then replaced by the server's value in
     * onDetailArrived. It is returned by belongType() and also sent in the FinanceUpdateBean after
     * a deletion.
     */
    private String belongType = "";
    private UpdateOrDeleteReplacePopupWindow updateOrDeletePopupWindow;
    private DeleteOrCanclePopupWindow utils;
    /**
     * Permission flags filled from the response's function list. They only ever change from false
     * to true, and both are passed to each new update-or-delete popup.
     */
    private boolean edit = false;
    private boolean delete = false;
    private String payType;
    /**
     * Full image address of the attachment, set only when the record has a file; the picture click
     * handler depends on it.
     */
    private String url;

    @Override
    protected BasePresenter createPresenter() {
        // A typed reference is kept so later steps can call getCollectionDetail and delCollection
        // directly.
        collectionDetailPresenter = new CollectionDetailPresenter();
        return collectionDetailPresenter;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        // The picture view gets no listener here. It is registered only once an attachment loads,
        // so the iv_addPicture case in click can only run when url is set.
        mIvBack.setOnClickListener(this);
        mIvIconSet.setOnClickListener(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.fragment_collection_detail;
    }

    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.iv_back:
                moveBack();
                break;
            case R.id.iv_icon_set:
                // A new popup is built on every tap, so it always reflects the current edit and
                // delete flags. The field holds the latest popup for the back handler and the
                // popup callbacks.
                updateOrDeletePopupWindow = new UpdateOrDeleteReplacePopupWindow(getActivity(), edit, delete);
                updateOrDeletePopupWindow.setListener(this);
                updateOrDeletePopupWindow.show();

                break;
            case R.id.iv_addPicture:
                // The image viewer takes a list, so the single attachment is wrapped in a one-item
                // list and opened at position 0.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                Intent intent = new Intent(getActivity(), ShowImageActivity.class);
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void init() {
        mTvTitle.setText("收款");
        Bundle bundle = getArguments();
        // Hidden until onDetailArrived finds at least one granted permission.
        mIvIconSet.setVisibility(View.GONE);

        // Without arguments nothing is fetched, so the views stay empty and primaryId stays 0.
        if (bundle != null) {
            primaryId = bundle.getInt("primaryId");
            belongType = "业主";
            collectionDetailPresenter.getCollectionDetail();
        }
    }

    /**
     * 点击左上角的返回键
     */
    private void moveBack() {
        FragmentFactory.backFragment(this);
    }

    @Override
    protected void setCodeBack() {
        MainActivity.getMainActivity().setCodeBack(new OnCodeBack() {
            @Override
            public void onBackPressed() {
                // An open action popup takes the back press first; only when no popup is showing
                // does back leave the fragment.
                if (updateOrDeletePopupWindow != null && updateOrDeletePopupWindow.getpWindow().isShowing()) {
                    updateOrDeletePopupWindow.getpWindow().dismiss();
                } else {
                    moveBack();
                }
            }
        });
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }

    @Override
    public void showLoading() {
        getDialog().show();
    }

    @Override
    public void onDetailArrived(CollectDetailRes res) {
        CollectDetailRes.BodyBean body = res.getBody();
        // A null body is ignored entirely: no permissions are read, the icon stays hidden and no
        // field is filled.
        if (body != null) {
            List<CollectDetailRes.FunctionBean> function = res.getFunction();
            if (function != null && function.size() > 0) {
                for (int i = 0; i < function.size(); i++) {
                    CollectDetailRes.FunctionBean functionBean = function.get(i);
                    String functionName = functionBean.getFunctionName();
                    // Null names are skipped because a switch on a null String throws
                    // NullPointerException; names other than the two handled below are ignored.
                    if (functionName != null) {
                        switch (functionName) {
                            //编辑权限
                            case "编辑":
                                edit = true;
                                break;
                            //删除权限
                            case "删除":
                                delete = true;
                                break;
                        }
                    }
                }
            }

            if (edit || delete) {
                mIvIconSet.setVisibility(View.VISIBLE);
                mIvIconSet.setBackgroundResource(R.mipmap.more);
            }

            payType = body.getPayType();
            belongType = body.getBelongType();

            mNum.setText(body.getCode());
            mProName.setText(body.getProjectName());
            mBusinessOwner.setText(body.getOwner());
            mTvContent.setText(body.getContent());
            // The same amount is shown twice: as plain text, and in the form returned by
            // MoneyCapitalUtil.upper.
            mEtMoneyShow.setText(String.valueOf(body.getMoney()));
            mMoneyCapitalShow.setText(MoneyCapitalUtil.upper(body.getMoney()));
            mCollectName.setText(body.getPersonInfoName());
            mCollectUnit.setText(body.getUnit());
            mCollectTime.setText(body.getCheckOutTime());
            mTvRemark.setText(body.getComment());
            String file = body.getFile();
            if (file != null && file.length() > 0) {
                // The address is the stored MANAGE_URL value, or HYConstant.DEFAULT_WEB if none is
                // stored, followed directly by the file path with no separator added; base B and
                // file F give exactly B then F.
                url = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + file;
                Glide.with(getActivity()).load(url).into(mIvAddPicture);
                mIvAddPicture.setOnClickListener(this);
            } else {
                // With a null or empty file, the attachment row and both of its divider lines are
                // hidden instead of showing an empty image.
                mLlFile.setVisibility(View.GONE);
                mTvFileLine.setVisibility(View.GONE);
                mTvFileLineBelow.setVisibility(View.GONE);
            }
        }


    }

    @Override
    public void onDelArrived(SimpleRes res) {
        ToastUtil.showToast(getActivity(), "删除成功");
        // Success is posted on the default EventBus, carrying the record's belongType and payType,
        // before the fragment goes back.
        EventBus.getDefault().post(new FinanceUpdateBean(belongType, payType));
        moveBack();
    }

    @Override
    public void hideLoading() {
        getDialog().cancel();
    }

    @Override
    public int getPrimaryId() {
        return this.primaryId;
    }

    @Override
    public String belongType() {
        return this.belongType;
    }

    @Override
    public void onUpdateClick() {
        // Closes the action popup before navigating. The edit screen gets type edit and the same
        // primaryId.
        updateOrDeletePopupWindow.cancel();
        CollectionAddFragment collectionAddFragment = new CollectionAddFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", "edit");
        bundle.putInt("primaryId", primaryId);
        collectionAddFragment.setArguments(bundle);
        FragmentFactory.addFragment(collectionAddFragment, this);
    }

    @Override
    public void onDeleteClick() {
        updateOrDeletePopupWindow.cancel();
        // The confirmation popup is kept in utils because the cancel and confirm callbacks below
        // dismiss it through that field.
        utils = new DeleteOrCanclePopupWindow();
        utils.setListener(this);
        utils.DeleteOrCancle(getActivity());
    }

    @Override
    public void onCancleClick() {
        utils.getpWindow().dismiss();
    }

    @Override
    public void onDeleteItemClick() {
        utils.getpWindow().dismiss();
        // The popup is closed before the request is sent; a successful deletion comes back through
        // onDelArrived.
        collectionDetailPresenter.delCollection();
    }

}
