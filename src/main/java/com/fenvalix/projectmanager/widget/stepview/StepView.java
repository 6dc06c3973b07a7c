/*
 * Shows a vertical list of steps, one inflated row per element, with a timeline drawn beside the
 * rows. The constructor reads the styled attributes, turns the dp defaults into pixels and hands
 * them to a StepNodeItemDecoration for the dots and line. It then adds a
 * LinearDividerItemDecoration that puts a 2 px rule below each row except the last. Callers supply
 * the data with setDatas and fill the four texts of each row through a BindViewListener. The
 * adapter only counts the items and passes each element, as an Object, to that listener.
 */
package com.fenvalix.projectmanager.widget.stepview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.widget.stepview.item.LinearDividerItemDecoration;
import com.fenvalix.projectmanager.widget.stepview.item.StepNodeItemDecoration;
import com.fenvalix.projectmanager.widget.stepview.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批步骤时间轴：每一步一行，左侧为节点和连线，同 OperationRecordsView 的样式属性。
 * The rows hold four texts (message, date, advice, person) that the BindViewListener fills from
 * each step's data.
 */
public class StepView extends RecyclerView {

    /**
     * Defaults in dp, turned into pixels by ScreenUtils.dp2px when the matching attribute is
     * absent; e.g. at density 2 the 25 dp margins become 50 px and the 6 dp radius becomes 12 px.
     */
    private static final int DEFAULT_LINE_WIDTH = 1;
    public static final int DEFAULT_DOT_RADIUS = 6;
    public static final int DEFAULT_LEFT_MARGIN = 25;
    public static final int DEFAULT_RIGHT_MARGIN = 25;

    private final List<Object> itemDatas = new ArrayList<>();
    private final StepAdapter mAdapter = new StepAdapter();
    private BindViewListener mListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Serves both as the fallback line colour and as the divider colour, so the line and the
        // dividers match unless the line colour attribute is set.
        int defaultColor = Color.parseColor("#eeeeee");
        // 按 StepView 属性下标读取，同 OperationRecordsView
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StepView, defStyle, 0);
        // getDimension returns pixels as a float, and the cast drops any fraction. The indices are
        // positions in R.styleable.StepView, so they must follow that array's order.
        int leftMargin = (int) ta.getDimension(5, ScreenUtils.dp2px(context, DEFAULT_LEFT_MARGIN));
        int rightMargin = (int) ta.getDimension(9, ScreenUtils.dp2px(context, DEFAULT_RIGHT_MARGIN));
        int lineWidth = (int) ta.getDimension(7, ScreenUtils.dp2px(context, DEFAULT_LINE_WIDTH));
        int radius = (int) ta.getDimension(8, ScreenUtils.dp2px(context, DEFAULT_DOT_RADIUS));
        int lineColor = ta.getColor(6, defaultColor);
        int defaultDotColor = ta.getColor(0, Color.parseColor("#d0d0d0"));
        int highDotColor = ta.getColor(3, Color.parseColor("#1c980f"));
        // Adapter position of the highlighted dot; with no attribute the first step, 0, is
        // highlighted.
        int dotPosition = ta.getInteger(2, 0);
        // Null when the attribute is absent; the decoration then draws plain circles in the dot
        // colours.
        Drawable defaultDotDrawable = ta.getDrawable(1);
        Drawable highDotDrawable = ta.getDrawable(4);
        // Recycled only after every read; the TypedArray must not be used after this call.
        ta.recycle();

        // Both decorations assume a vertical list: the node line runs vertically and the divider
        // is built as VERTICAL.
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(mAdapter);
        // Decorations are applied in the order they are added; this one reserves the left inset of
        // leftMargin + rightMargin and draws first.
        addItemDecoration(new StepNodeItemDecoration.Builder(context)
                .setLineColor(lineColor)
                .setLeftMargin(leftMargin)
                .setRightMargin(rightMargin)
                .setDefaultDotColor(defaultDotColor)
                .setHighDotColor(highDotColor)
                .setLineWidth(lineWidth)
                .setRadius(radius)
                .setDefaultDotDrawable(defaultDotDrawable)
                .setHighDotDrawable(highDotDrawable)
                .setDotPosition(dotPosition)
                .build());
        // Adds a 2 px bottom offset to every row except the last and paints it in defaultColor
        // across the full width.
        addItemDecoration(new LinearDividerItemDecoration.Builder()
                .setOrientation(LinearLayoutManager.VERTICAL)
                .setDividerColor(defaultColor)
                .setDividerHeight(2)
                .isShowLastDivider(false)
                .build());
    }

    /**
     * Copies the steps into the view's own list.
     */
    public void setDatas(List<?> datas) {
        // Later changes to the caller's list are not seen until setDatas is called again; a null
        // argument makes addAll throw.
        itemDatas.clear();
        itemDatas.addAll(datas);
        // A full refresh is used because the old and new lists are never compared.
        mAdapter.notifyDataSetChanged();
    }

    public void setBindViewListener(BindViewListener listener) {
        mListener = listener;
        // Rebinds the rows already on screen so the new listener fills them.
        mAdapter.notifyDataSetChanged();
    }

    public interface BindViewListener {
        /**
         * Called for each row as it is bound; object is the element at that position in the list
         * given to setDatas.
         */
        void onBindView(int position, TextView itemMsg, TextView itemDate, TextView itemAdvice, TextView itemPerson, Object object);
    }

    private static class StepViewHolder extends ViewHolder {
        final TextView itemMsg;
        final TextView itemDate;
        final TextView itemAdvice;
        final TextView itemPerson;

        /**
         * Looks up the four TextViews once per inflated row, so binding a recycled row does no
         * view search.
         */
        StepViewHolder(View itemView) {
            super(itemView);
            itemMsg = (TextView) itemView.findViewById(R.id.tv_step_msg);
            itemDate = (TextView) itemView.findViewById(R.id.tv_step_date);
            itemAdvice = (TextView) itemView.findViewById(R.id.tv_step_advice);
            itemPerson = (TextView) itemView.findViewById(R.id.tv_step_person);
        }
    }

    /**
     * Non-static because it reads the outer view's itemDatas and mListener.
     */
    private class StepAdapter extends Adapter<StepViewHolder> {

        @Override
        public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StepViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step_view, parent, false));
        }

        @Override
        public void onBindViewHolder(StepViewHolder holder, int position) {
            // With no listener nothing is set, so a recycled row keeps the texts of the row it
            // last showed.
            if (mListener != null) {
                mListener.onBindView(position, holder.itemMsg, holder.itemDate, holder.itemAdvice, holder.itemPerson,
                        itemDatas.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return itemDatas.size();
        }
    }
}
