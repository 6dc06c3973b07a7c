/*
 * Binds a member's name, average score, score difference and rounded avatar into a project duty
 * row and forwards row taps to mOnItemClickListener. The difference text turns green when it
 * contains a minus sign; otherwise it uses the colours captured from the layout in initView. The
 * avatar loads through Glide from the stored server prefix plus the avatar path. When that load
 * fails, the last two characters of the name are shown in tv_head instead.
 */
package com.fenvalix.projectmanager.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.model.bean.DutyProMemberBean;
import com.fenvalix.projectmanager.utils.GlideCornerTransform;
import com.fenvalix.projectmanager.utils.HYConstant;
import com.fenvalix.projectmanager.utils.SPTool;

public class DutyProMemberHolder extends BaseHolder<DutyProMemberBean.DataBean> implements View.OnClickListener {

    private ImageView iv_head;
    private TextView tv_member_score;
    private TextView tv_member_name;
    private TextView tv_compare_show;
    private ColorStateList defaultCompareColors;
    private TextView tv_head;
    private RelativeLayout rl_duty_member;

    public DutyProMemberHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void initView(View view) {
        tv_member_name = (TextView) view.findViewById(R.id.tv_member_name);
        tv_head = (TextView) view.findViewById(R.id.tv_head);
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        tv_member_score = (TextView) view.findViewById(R.id.tv_member_score);
        tv_compare_show = (TextView) view.findViewById(R.id.tv_compare_show);
        // Captured before any bind changes the colour, so later binds can restore the layout's
        // original colours after a green one; without this a recycled row would stay green.
        defaultCompareColors = tv_compare_show.getTextColors();
        rl_duty_member = (RelativeLayout) view.findViewById(R.id.rl_duty_member);
        rl_duty_member.setOnClickListener(this);
    }

    @Override
    public void setData(DutyProMemberBean.DataBean data) {
        super.setData(data);
        final String headImagePath = data.getAvatar();
        final String memberName = data.getName();
        String score = data.getAvgScore();
        String compareShow = data.getScoreDiff();
        // The points suffix 分 is appended, so a score of "85" shows as "85分".
        tv_member_score.setText(score + "分");
        tv_compare_show.setText(compareShow == null ? "" : compareShow);
        // A difference containing a minus sign turns green. Other values get the layout's
        // original text colour back.
        if (compareShow != null && compareShow.contains("-")) {
            tv_compare_show.setTextColor(mContext.getResources().getColor(R.color.color_32b16c));
        } else {
            tv_compare_show.setTextColor(defaultCompareColors);
        }
        tv_member_name.setText(memberName == null ? "" : memberName);
        // Cleared on each bind so a recycled row shows no earlier member's fallback text.
        tv_head.setText("");
        String preUrl = SPTool.getString("MANAGE_URL", HYConstant.DEFAULT_WEB);
        Glide.with(mContext).load(preUrl + headImagePath)
                .transform(new GlideCornerTransform(mContext))
                .placeholder(R.drawable.shape_duty_member_head).into(new GlideDrawableImageViewTarget(iv_head) {
            // Empty, so iv_head is not given the placeholder when a load starts.
            @Override
            public void onLoadStarted(Drawable placeholder) {

            }

            // Skips super, so no error drawable is shown. A name longer than two characters
            // contributes its last two ("ABC" gives "BC"), shorter names appear whole, and a null
            // or empty name leaves tv_head blank.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (memberName != null && memberName.length() > 0) {
                    if (memberName.length() > 2) {
                        tv_head.setText(memberName.substring(memberName.length() - 2, memberName.length()));
                    } else {
                        tv_head.setText(memberName);
                    }

                }
            }

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                // Besides the superclass's handling, the loaded drawable is set straight onto
                // iv_head.
                iv_head.setImageDrawable(resource);
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_duty_member:
                // tv_head, not the tapped row, is passed as the view.
                mOnItemClickListener.onItemClick(tv_head, mData, getAdapterPosition());
                break;
        }
    }
}
