/*
 * Shows one past feedback record, chosen by the "id" string extra. init reads the id, sets up a
 * 4-column photo grid and asks the presenter for details; the presenter gets the id back through
 * getMId. dataFeedBackDetails fills in the suggestion, phone and handling note, and appends the
 * photos to mDatas, which the adapter shares. Tapping a photo opens the image viewer with the full
 * URL of every photo and the tapped position.
 */
package com.fenvalix.projectmanager.feedback.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.activity.ShowImageActivity;
import com.fenvalix.projectmanager.base.BaseActivity;
import com.fenvalix.projectmanager.base.BasePresenter;
import com.fenvalix.projectmanager.feedback.adapter.FeedBackDetailsAdapter;
import com.fenvalix.projectmanager.feedback.persenter.FeedBackDetailsPersenter;
import com.fenvalix.projectmanager.feedback.persenter.contract.FeedBackDetailsContract;
import com.fenvalix.projectmanager.model.bean.FeedBackDetailsBean;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;
import com.fenvalix.projectmanager.view.HYProgressDialog;
import com.fenvalix.projectmanager.widget.AlignTextView;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDetailsActivity extends BaseActivity implements FeedBackDetailsContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_icon_set)
    ImageView ivIconSet;
    @BindView(R.id.tv_feedback)
    AlignTextView tvFeedback;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_phone_number_show)
    TextView tvPhoneNumberShow;
    @BindView(R.id.feedback_handle_message)
    TextView feedbackHandleMessage;
    @BindView(R.id.ll_picture)
    LinearLayout llPicture;
    @BindView(R.id.cv_feedback_handle)
    CardView cvFeedbackHandle;
    /**
     * The same list instance is given to the adapter, so addAll followed by notifyDataSetChanged
     * shows new photos without building a new adapter.
     */
    private List<FeedBackDetailsBean.BodyBean.PhotoBean> mDatas;
    private FeedBackDetailsAdapter adapter;
    private HYProgressDialog dialog;
    /**
     * Read from the launching intent and returned by getMId; it is null if the extra is missing.
     */
    private String id;


    /**
     * Empty because every view here is bound through annotations.
     */
    @Override
    protected void findViews() {
    }

    @Override
    protected void initDialog() {
        hyProgressDialog = new HYProgressDialog(this);

    }

    @Override
    protected void init() {


        tvTitle.setText("反馈详情");
        dialog = new HYProgressDialog(this);

        // Must be read before the presenter request below, because the presenter asks getMId for
        // it.
        id = getIntent().getStringExtra("id");

        mDatas = new ArrayList<>();
        adapter = new FeedBackDetailsAdapter(mDatas, FeedBackDetailsActivity.this, rv);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(adapter);

        ((FeedBackDetailsPersenter) mPresenter).getFeedBackDetails();
    }

    @Override
    protected void setListeners() {
        ivBack.setOnClickListener(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback_details;
    }

    @Override
    protected BasePresenter createPresenter() {

        return new FeedBackDetailsPersenter();
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
    @Override
    public void showSuccessMsg() {

    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        dialog.cancel();
    }

    @Override
    public void showErrorMsg() {

    }

    @Override
    public void dataFeedBackDetails(FeedBackDetailsBean list) {
        // Photos are appended, not replaced, so a second response would add its photos after the
        // existing ones.
        mDatas.addAll(list.getBody().getPhoto());

        if (list.getBody().getStatus().equals("N")){

        }else if (list.getBody().getStatus().equals("D")){

        }else {

        }
        tvFeedback.setText(list.getBody().getSuggestion());
        tvPhoneNumberShow.setText(list.getBody().getTelephone());
        feedbackHandleMessage.setText(list.getBody().getNote());

        // The whole picture section is hidden when the record has no photos.
        if (list.getBody().getPhoto().size() == 0){
            llPicture.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();

        // The listener is installed again on every response and replaces the earlier one.
        adapter.setOnItemClickListener(new FeedBackDetailsAdapter.FeedBackDetailsVH.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(FeedBackDetailsActivity.this, ShowImageActivity.class);
                ArrayList<String> urls = new ArrayList<>();
                for (FeedBackDetailsBean.BodyBean.PhotoBean b : mDatas) {

                    // Each relative photo URL gets the stored MANAGE_URL prefix, or
                    // HYConstant.DEFAULT_WEB if none is stored. For example, tapping the third of
                    // five photos sends five URLs and position 2.
                    urls.add(SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB) + b.getUrl());

                }
                intent.putStringArrayListExtra("url", urls);
                intent.putExtra("position", postion);
                startActivity(intent);
            }
        });
    }

    @Override
    public String getMId() {
        // Gives the presenter the record id received from the intent.
        return id;
    }

    @Override
    public void onFailed(String msg) {
        toastException(msg);
    }
}
