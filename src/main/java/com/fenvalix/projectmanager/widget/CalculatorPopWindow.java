/*
 * A bottom popup that works as a money keypad with a running add/subtract expression, beside a
 * project label, a date field, a remark field and a grid of picked images. Every tap lands in
 * onClick. The digit, dot, delete, + and - keys edit the shared StringBuilder expression and then
 * report the whole new string through changeMoneyListener, so the host decides how to show the
 * amount. Pressing + or - when the expression already holds a complete operation first folds it
 * into one formatted number. The project, date, remark, complete and again keys only forward to
 * callbacks the host registers.
 */
package com.fenvalix.projectmanager.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenvalix.projectmanager.HongYouApplication;
import com.fenvalix.projectmanager.R;
import com.fenvalix.projectmanager.costmanager.managerfee.adapter.AddManagerPicAdapter;
import com.fenvalix.projectmanager.utils.CheckNullUtil;
import com.fenvalix.projectmanager.view.MyRecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import www.hy.com.User;

public class CalculatorPopWindow implements View.OnClickListener {

    PopupWindow popupWindow;
    TextView tvPro;
    MyRecyclerView rv_img;
    private View convertView;
    private Context context;
    TextView tv0,tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tvComplete,tvDot,tvToday,tvAgain,etRemark,tvAdd,tvReduce;
    ImageView ivDelete;
    private completeClick completeClick;
    /**
     * The expression being typed, such as "12.5+3". Every keypad edit changes it, and the new text
     * is then pushed to changeMoneyListener.
     */
    private StringBuilder sb;
    /**
     * Writes results with at most two fraction digits and no trailing zeros, so 8.0 becomes "8"
     * and 0.1+0.2 becomes "0.3".
     */
    private DecimalFormat DecimalFormat;
    changeMoneyListener changeMoneyListener;
    changeAdapteristener changeAdapteristener;
    private selectProjectClick selectProjectClick;
    private AddManagerPicAdapter adapter;
    private List<String>pathList;
    private timePickClick timePickClick;
    private remarkClick remarkClick;
    private againMoreListener againMoreListener;
    /**
     * Id of the project shown in tvPro, read from the stored user's default project at
     * construction.
     */
    private String proId;
    public interface completeClick{
        void onCompleteClick(View view);
    }
    public interface remarkClick{
        void onRemarkClick(View view);
    }
    public interface timePickClick{
        void onTimePickClick(View view);
    }
    public interface selectProjectClick{
        void onProjectClick(View view);
    }
    public interface changeMoneyListener{
        void onMoneyChanged(String money);
    }
    public interface changeAdapteristener{
        /**
         * Receives the position of a tapped image in the grid.
         */
        void onAdapterChanged(int postion);
    }
    /**
     * Called by the again key just before the expression is cleared.
     */
    public interface againMoreListener{
        void onAgainMore();
    }
    public void setAdapterListener(changeAdapteristener listener){
        this.changeAdapteristener=listener;
    }
    public void setChangeMoneyListener(changeMoneyListener listener){
        this.changeMoneyListener=listener;
    }
    public void setSelectProjectClickListener(selectProjectClick listener){
        this.selectProjectClick=listener;
    }
    /**
     * Builds all views at once, so the database must already hold a user when this runs (see
     * init).
     */
    public CalculatorPopWindow(Context context){
        this.context = context;
        init();
    }

    public View getConvertView() {
        return convertView;
    }

    private void init() {
        // Inflated without a parent because the PopupWindow becomes its container. The window is
        // full width and as tall as its content, and it is focusable so the remark field can take
        // input.
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_manager_pop, null);
        popupWindow = new PopupWindow(convertView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A background drawable together with setOutsideTouchable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        tv0 = convertView.findViewById(R.id.tv_0);
        tv1 = convertView.findViewById(R.id.tv_1);
        tv2 = convertView.findViewById(R.id.tv_2);
        tv3 = convertView.findViewById(R.id.tv_3);
        tv4 = convertView.findViewById(R.id.tv_4);
        tv5 = convertView.findViewById(R.id.tv_5);
        tv6 = convertView.findViewById(R.id.tv_6);
        tv7 = convertView.findViewById(R.id.tv_7);
        tv8 = convertView.findViewById(R.id.tv_8);
        tv9 = convertView.findViewById(R.id.tv_9);
        tvPro = convertView.findViewById(R.id.tv_pro);
        rv_img = convertView.findViewById(R.id.rv_img);
        tvComplete = convertView.findViewById(R.id.tv_complete);
        tvDot = convertView.findViewById(R.id.tv_dot);
        tvToday = convertView.findViewById(R.id.tv_today);
        tvAgain = convertView.findViewById(R.id.tv_again);
        etRemark = convertView.findViewById(R.id.et_remark);
        ivDelete = convertView.findViewById(R.id.iv_delete);
        tvAdd = convertView.findViewById(R.id.tv_add);
        tvReduce = convertView.findViewById(R.id.tv_reduce);
        DecimalFormat = new DecimalFormat("##.##");
        tv0.setOnClickListener(this);
        tvPro.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tvDot.setOnClickListener(this);
        tvComplete.setOnClickListener(this);
        tvToday.setOnClickListener(this);
        tvAgain.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        etRemark.setOnClickListener(this);
        // A long press on delete wipes the whole expression at once, while a short press removes
        // one character.
        ivDelete.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                sb.delete(0,sb.length());
                changeMoneyListener.onMoneyChanged(sb.toString());
                return true;
            }
        });
        sb = new StringBuilder();
        // Takes the first User row from the DAO. An empty user table makes get(0) throw, so at
        // least one user must be stored first.
        User user = HongYouApplication.getDaoSession().getUserDao().queryBuilder().list().get(0);
        tvPro.setText(user.getDefaultProjectName());
        proId=String.valueOf(user.getDefaultProjectId());
        pathList = new ArrayList<>();
        adapter = new AddManagerPicAdapter(pathList, context);
        adapter.setOnItemClickListener(new AddManagerPicAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Passes the tapped image's position to the host, so changeAdapteristener must be
                // set before an image can be tapped.
                changeAdapteristener.onAdapterChanged(postion);
            }
        });
        // Six images per row.
        rv_img.setLayoutManager(new GridLayoutManager(context,6));
        rv_img.setAdapter(adapter);
    }

    public void showPop(View view){
        // Anchored to the bottom of the window that holds the given view, with no offset.
        popupWindow.showAtLocation(view, Gravity.BOTTOM,0,0);
    }

    public void disPop(){
        popupWindow.dismiss();
    }

    public boolean isShowing(){
        return popupWindow.isShowing();
    }

    public void setOnCompleteClickListener(completeClick listener){
        this.completeClick = listener;
    }
    /**
     * Replaces the image path list and hands that same list to the adapter.
     */
    public void setAdapterData(List<String>pathList){
        this.pathList=pathList;
        adapter.setData(pathList);
    }
    public void setDayText(String time){
        tvToday.setText(time);
    }
    public void setRemarkText(String time){
        etRemark.setText(time);
    }
    public void setOnTimePickClickListener(timePickClick listener){
        this.timePickClick = listener;
    }
    public void setOnAgainMoreClickListener(againMoreListener listener){
        this.againMoreListener = listener;
    }
    public void setOnRemarkClickListener(remarkClick listener){
        this.remarkClick = listener;
    }
    public String getRemark(){
        return CheckNullUtil.checkStringNull(etRemark.getText().toString());
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Only the remark, complete and date callbacks are null-checked, so
        // changeMoneyListener, againMoreListener and selectProjectClick must be set before their
        // keys are pressed.
        switch (v.getId()){
            case R.id.et_remark:
                if (remarkClick!=null){
                    remarkClick.onRemarkClick(v);
                }
                break;
            // The host's again callback runs first. The expression is then reset and the empty
            // string is reported.
            case R.id.tv_again:
                againMoreListener.onAgainMore();
                sb.delete(0, sb.length());
                changeMoneyListener.onMoneyChanged(sb.toString());
                break;
            case R.id.tv_1:
                // A digit is refused once the current operand has two fraction digits (see
                // checkDot). After "3.45" another digit is ignored, but after "3.4" or "3.45+" it
                // is appended.
                if (!checkDot(sb.toString())) {
                    sb.append("1");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_2:
                if (!checkDot(sb.toString())) {
                    sb.append("2");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_3:
                if (!checkDot(sb.toString())) {
                    sb.append("3");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_4:
                if (!checkDot(sb.toString())) {
                    sb.append("4");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_5:
                if (!checkDot(sb.toString())) {
                    sb.append("5");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_6:
                if (!checkDot(sb.toString())) {
                    sb.append("6");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_7:
                if (!checkDot(sb.toString())) {
                    sb.append("7");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_8:
                if (!checkDot(sb.toString())) {
                    sb.append("8");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_9:
                if (!checkDot(sb.toString())) {
                    sb.append("9");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_0:
                if (!checkDot(sb.toString())){
                    sb.append("0");
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            // A point is added only when the current operand lacks one. An empty expression or one
            // ending in an operator gets "0." instead, so "" becomes "0." and "5+" becomes "5+0.".
            case R.id.tv_dot:
                if (sb.toString().length()==0){
                    sb.append("0.");
                }else if (sb.toString().endsWith("+")||sb.toString().endsWith("-")){
                    sb.append("0.");
                }else if (sb.toString().contains(".")){
                    // With a point already present, the text after the last point is checked. If
                    // it contains an operator, the point belongs to an earlier operand, so "1.5+2"
                    // becomes "1.5+2.", while "1.5" and "1.5+2." stay unchanged.
                    if (!sb.toString().endsWith(".")) {
                        String[] split = sb.toString().split("\\.");
                        if (split[split.length - 1].contains("+")||split[split.length - 1].contains("-")) {
                            sb.append(".");
                        }
                    }
                }else {
                    sb.append(".");
                }
                // Reported even when nothing was appended.
                changeMoneyListener.onMoneyChanged(sb.toString());
                break;
            case R.id.iv_delete:
                // Removes only the last character. An empty expression is left alone and nothing
                // is reported.
                if (!sb.toString().equals("")){
                    sb.delete(sb.length()-1,sb.length());
                    changeMoneyListener.onMoneyChanged(sb.toString());
                }
                break;
            case R.id.tv_pro:
                selectProjectClick.onProjectClick(v);
                break;
            case R.id.tv_complete:
                if (completeClick!=null){
                    completeClick.onCompleteClick(v);
                }
                break;
            case R.id.tv_today:
                if (timePickClick!=null){
                    timePickClick.onTimePickClick(v);
                }
                break;
            // Pressing + first collapses a complete operation into its result and then appends
            // "+". If the expression already ends in an operator, nothing changes. With no
            // operator yet, "+" is simply appended.
            case R.id.tv_add:
                if (sb.toString().contains("+")) {
                    if (!(sb.toString().endsWith("-")||sb.toString().endsWith("+"))) {
                        // A leading "+" makes split give an empty first piece. "+5+3" splits to
                        // ["", "5", "3"] and becomes "8+", "+5-3" becomes "2+", and a lone "+5" is
                        // kept as "+5+".
                        if (sb.toString().startsWith("+")) {
                            String[] split = sb.toString().split("\\+");
                            if (split.length>2){
                                sb.delete(0,sb.length());
                                sb.append(DecimalFormat.format(Double.parseDouble(split[1]) + Double.parseDouble(split[2])));
                            }else {
                                if (split[1].contains("-")){
                                    sb.delete(0,sb.length());
                                    String[] s = split[1].split("-");
                                    sb.append(DecimalFormat.format(Double.parseDouble(s[0]) - Double.parseDouble(s[1])));
                                }else {
                                    sb.delete(0,sb.length());
                                    sb.append("+"+DecimalFormat.format(Double.parseDouble(split[1])));
                                }
                            }
                            sb.append("+");
                        }else {
                            // Without a leading "+", "2+3" splits to ["2", "3"] and becomes "5+".
                            // A leading minus stays in the first piece, so "-2+3" becomes "1+".
                            String[] split = sb.toString().split("\\+");
                            sb.delete(0, sb.length());
                            sb.append(DecimalFormat.format(Double.parseDouble(split[0]) + Double.parseDouble(split[1])));
                            sb.append("+");
                        }
                    }
                }else if (sb.toString().contains("-")){
                    if (!(sb.toString().endsWith("-")||sb.toString().endsWith("+"))) {
                        // With only minus signs present, "-5-3" splits on "-" to ["", "5", "3"]
                        // and is folded as -5 - 3 into "-8+". A lone "-5" is kept as "-5+".
                        if (sb.toString().startsWith("-")) {
                            String[] split = sb.toString().split("-");
                            if (split.length>2){
                                sb.delete(0,sb.length());
                                sb.append(DecimalFormat.format(Double.parseDouble("-"+split[1]) - Double.parseDouble(split[2])));
                            }else {
                                sb.delete(0,sb.length());
                                sb.append("-"+DecimalFormat.format(Double.parseDouble(split[1])));
                            }
                            sb.append("+");
                        }else {
                            // For example, "7-2" becomes "5+".
                            String[] split = sb.toString().split("-");
                            sb.delete(0, sb.length());
                            sb.append(DecimalFormat.format(Double.parseDouble(split[0]) - Double.parseDouble(split[1])));
                            sb.append("+");
                        }
                    }
                }else {
                    // An empty expression becomes "+".
                    sb.append("+");
                }
                changeMoneyListener.onMoneyChanged(sb.toString());
                break;
            // Runs the same folding as the plus key and differs only in appending "-" afterwards,
            // so "7-2" becomes "5-" and "+5+3" becomes "8-".
            case R.id.tv_reduce:
                if (sb.toString().contains("+")) {
                    if (!(sb.toString().endsWith("-")||sb.toString().endsWith("+"))) {
                        if (sb.toString().startsWith("+")) {
                            String[] split = sb.toString().split("\\+");
                            if (split.length>2){
                                sb.delete(0,sb.length());
                                sb.append(DecimalFormat.format(Double.parseDouble(split[1]) + Double.parseDouble(split[2])));
                            }else {
                                if (split[1].contains("-")){
                                    sb.delete(0,sb.length());
                                    String[] s = split[1].split("-");
                                    sb.append(DecimalFormat.format(Double.parseDouble(s[0]) - Double.parseDouble(s[1])));
                                }else {
                                    sb.delete(0,sb.length());
                                    sb.append("+"+DecimalFormat.format(Double.parseDouble(split[1])));
                                }
                            }
                            sb.append("-");
                        }else {
                            String[] split = sb.toString().split("\\+");
                            sb.delete(0, sb.length());
                            sb.append(DecimalFormat.format(Double.parseDouble(split[0]) + Double.parseDouble(split[1])));
                            sb.append("-");
                        }
                    }
                }else if (sb.toString().contains("-")){
                    if (!(sb.toString().endsWith("-")||sb.toString().endsWith("+"))) {
                        if (sb.toString().startsWith("-")) {
                            String[] split = sb.toString().split("-");
                            if (split.length>2){
                                sb.delete(0,sb.length());
                                sb.append(DecimalFormat.format(Double.parseDouble("-"+split[1]) - Double.parseDouble(split[2])));
                            }else {
                                sb.delete(0,sb.length());
                                sb.append("-"+DecimalFormat.format(Double.parseDouble(split[1])));
                            }
                            sb.append("-");
                        }else {
                            String[] split = sb.toString().split("-");
                            sb.delete(0, sb.length());
                            sb.append(DecimalFormat.format(Double.parseDouble(split[0]) - Double.parseDouble(split[1])));
                            sb.append("-");
                        }
                    }
                }else {
                    // An empty expression becomes "-", which starts a negative first operand.
                    sb.append("-");
                }
                changeMoneyListener.onMoneyChanged(sb.toString());
                break;
        }
    }

    /**
     * Empties both the expression and the remark field, then reports the empty amount.
     */
    public void clearData(){
        sb.delete(0,sb.length());
        sb.append("");
        etRemark.setText("");
        changeMoneyListener.onMoneyChanged(sb.toString());
    }


    /**
     * Returns true only when the operand being typed already has two or more digits after its
     * point; onClick uses that to refuse another digit. It looks at the text after the last ".",
     * and an operator there means the point belongs to an earlier operand. "3.45" and "1.5+2.34"
     * give true, while "3.4", "3.45+" and "3.45+2" give false.
     */
    public boolean checkDot(String money) {
        boolean b = false;
        if (money.toString().contains(".")){
            if (money.toString().endsWith(".")||money.toString().endsWith("+")||money.toString().endsWith("-")){
                b = false;
            }else {
                String[] split = money.toString().split("\\.");
                String s = split[split.length-1];
                if (s.length()<=1)
                    b=false;
                else if (s.contains("+")||s.contains("-")){
                    b=false;
                }else {
                    b=true;
                }
            }
        }
        return b;
    }

    /**
     * Changes only the shown name; proId keeps its value.
     */
    public void setProName(String name){
        tvPro.setText(name);
    }
    public String getProId(){
        return proId;
    }
}
