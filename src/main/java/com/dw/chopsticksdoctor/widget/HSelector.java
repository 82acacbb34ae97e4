/*
 * Static helpers that build and show the app's modal dialogs: confirm/cancel prompts,
 * single-button alerts, a call confirmation, several date pickers, a wheel text picker, text-entry
 * boxes, a family-member list, a photo-source chooser and a bottom sheet that copies text to the
 * clipboard. Each method inflates a layout, sizes it against the screen width, wires its buttons
 * and shows the dialog at once. Results reach callers through the callback interfaces nested in
 * TransparentDialogListener. The date pickers share the static startTime and endTime fields, which
 * each date method clears on opening, and chooseSingleText keeps its picker in a static field so
 * its own button handlers can reach it.
 */
package com.dw.chopsticksdoctor.widget;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.FamilyMemberAdapter;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.ToastUtil;
import com.netease.nim.avchatkit.common.util.TimeUtil;
import com.xw.repo.XEditText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Has no instance state: every field and method is static, so dialogs opened at the same time
 * share startTime, endTime and pvCustomOptions.
 */
public class HSelector {

    /**
     * Start date picked in the first step of chooseDate, or the formatted result of the
     * single-date pickers; an empty string means the first chooseDate step has not been confirmed
     * yet.
     */
    private static String startTime;
    /**
     * End date of the chooseDate range; set only on that dialog's second confirmation.
     */
    private static String endTime;
    /**
     * Picker last built by chooseSingleText; the custom layout's button handlers read this field
     * when clicked, so it must hold the picker by the time the user taps a button.
     */
    private static OptionsPickerView pvCustomOptions;

    /**
     * 选择弹框
     * @param context 上下文
     * @param cancelable 点击空白处是否关闭
     * @param content 提示内容
     * @param cancelText 取消按钮文字
     * @param submitText 确定按钮文字
     * @param onClick 确定按钮回调
     */
    public static void choose(Context context,boolean cancelable,String content,String cancelText,String submitText,TransparentDialogListener.onClick onClick, TransparentDialogListener.onClick onCancel){
        final View selectDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int width = DisplayUtil.getMobileWidth(context);
        // The view is given 80% of the screen width from DisplayUtil, e.g. a 1080-pixel-wide
        // screen gives (int)(1080 * 0.8) = 864 pixels, with height wrapping the content.
        selectDialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        // cancelable governs both back-key cancelling here and touch-outside dismissal on the next
        // line, so one flag makes the dialog fully modal.
        final AlertDialog dialog_select = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDialogView).setCancelable(cancelable).create();
        dialog_select.setCanceledOnTouchOutside(cancelable);
        TextView tv_content = (TextView) selectDialogView.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) selectDialogView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDialogView.findViewById(R.id.dialog_select_submit);

        // Text is set before the visibility check; a null or empty content then hides the message
        // view entirely, leaving only the two buttons.
        tv_content.setText(content);
        tv_cancel.setText(cancelText);
        tv_submit.setText(submitText);
        //是否显示提示内容
        if (content==null||content.equals("")){
            tv_content.setVisibility(View.GONE);
        }else{
            tv_content.setVisibility(View.VISIBLE);
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel callback is optional and runs before the dialog closes, so it still
                // sees the dialog on screen.
                if (onCancel!=null){
                    onCancel.onClick();
                }
                dialog_select.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定响应
                if (onClick!=null){
                    // onClick may be null, in which case the submit button only closes the dialog.
                    onClick.onClick();
                }
                dialog_select.dismiss();
            }
        });
        dialog_select.show();
    }

    /**
     * Shorthand for a cancelable dialog with no cancel callback.
     */
    public static void choose(Context context,String content,String cancelText,String submitText,TransparentDialogListener.onClick onClick){
        choose(context,true,content,cancelText,submitText,onClick,null);
    }


    /**
     * 选择弹框
     */
    public static void choose(Context context,String content,TransparentDialogListener.onClick onClick){
        // Falls back to the fixed 取消 and 确认 labels and a cancelable dialog.
        choose(context,true,content,"取消","确认",onClick,null);
    }


    /**
     * 选择弹框
     */
    public static void choose(Context context,String content,TransparentDialogListener.onClick onClick, TransparentDialogListener.onClick onCancel){
        choose(context,true,content,"取消","确认",onClick,onCancel);
    }

    public static void choose(Context context,boolean cancelable,String content,TransparentDialogListener.onClick onClick, TransparentDialogListener.onClick onCancel){
        // Keeps the default labels but lets the caller decide whether outside touches and the back
        // key close the dialog.
        choose(context,cancelable,content,"取消","确认",onClick,onCancel);
    }


    /**
     * 提示弹框
     */
    public static void alert(Context context,String content,String btnText,TransparentDialogListener.onClick onClick,boolean cancelable){
        // Reuses the two-button choice layout; the cancel button and its divider line are hidden
        // below so only the submit button remains.
        final View selectDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_choice, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectDialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDialogView).setCancelable(true).create();
        // The back key always cancels this dialog because setCancelable(true) is fixed above; the
        // cancelable argument affects only touches outside it.
        dialog_select.setCanceledOnTouchOutside(cancelable);
        TextView tv_content = (TextView) selectDialogView.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) selectDialogView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDialogView.findViewById(R.id.dialog_select_submit);
        View v_line = selectDialogView.findViewById(R.id.dialog_select_border);

        v_line.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.GONE);
        tv_content.setText(content);
        tv_submit.setText(btnText);

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick!=null){
                    onClick.onClick();
                }
                dialog_select.dismiss();
            }
        });
        dialog_select.show();
    }

    public static void alert(Context context,String content,String btnText,TransparentDialogListener.onClick onClick){
        // Defaults to letting outside touches close the alert.
        alert(context,content,btnText,onClick,true);
    }

    /**
     * 提示弹框
     */
    public static void alert(Context context,String content){
        // No callback, so pressing the button only closes the alert.
        alert(context,content,"确认",null);
    }

    /**
     * 提示弹框
     */
    public static void alert(Context context,String content,TransparentDialogListener.onClick onClick){
        alert(context,content,"确认",onClick);
    }
    /**
     * 拨打电话
     */
    public static void cell(final Context context, final String tel){
        // Confirms through choose before dialing; the call itself happens only in the submit
        // callback, after the user taps 拨打.
        choose(context, "拨打电话：" + tel, "取消", "拨打", new TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                // Without a granted CALL_PHONE permission the handler returns without starting the
                // ACTION_CALL intent and without asking for the permission.
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * 选择时间（开始、结束）
     */
    public static void chooseDate(Context context, TransparentDialogListener.OnChooseTime onChooseTime) {
        // One DatePicker serves both ends of the range: the first submit records the start and the
        // second records the end, with the dialog kept open in between.
        final View selectDateView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectDateView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_date = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDateView).setCancelable(true).create();
        dialog_select_date.setCanceledOnTouchOutside(true);

        // Clearing the shared start is what puts the submit handler into its first step; a value
        // left over from an earlier dialog would make the first press act as the end-date step.
        startTime = "";
        endTime = "";

        TextView tv_title = (TextView) selectDateView.findViewById(R.id.dialog_select_title);
        TextView tv_cancel = (TextView) selectDateView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDateView.findViewById(R.id.dialog_select_submit);
        DatePicker datePicker = selectDateView.findViewById(R.id.dialog_select_datePicker);

        tv_cancel.setText("取消");
        tv_submit.setText("下一步");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_date.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty startTime means this is the first press: relabel the dialog for the end
                // date and raise the picker's minimum to the chosen start so the end cannot fall
                // before it.
                if (TextUtils.isEmpty(startTime)){
                    tv_title.setText("请选择结束时间");
                    tv_submit.setText("确定");

                    // DatePicker months are zero-based, hence the +1; parts are not zero-padded
                    // here, so month index 2 and day 5 give "<year>-3-5", unlike the padded
                    // single-date pickers.
                    startTime = datePicker.getYear() + "-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();
                    // Midnight of the start day is parsed back into a Date because setMinDate
                    // takes epoch milliseconds; stringToDate returns null if parsing fails.
                    Date d = stringToDate(startTime + " 00:00:00", "yyyy-MM-dd HH:mm:ss");
                    datePicker.setMinDate(d.getTime());
                }else{
                    // Second press: the dialog closes first, then the end date is read from the
                    // picker, which still holds its values, and both strings go to the callback,
                    // start first.
                    dialog_select_date.dismiss();
                    endTime = datePicker.getYear() + "-"+(datePicker.getMonth()+1)+"-"+datePicker.getDayOfMonth();

                    if (onChooseTime!=null){
                        onChooseTime.onChooseTime(startTime,endTime);
                    }
                }
            }
        });
        dialog_select_date.show();
    }

    /**
     * Shows a wheel picker over options with a custom title and buttons. The submit button calls
     * returnData, which makes the library fire onOptionsSelect with the selected indexes; only the
     * first-level index is used to look up the chosen string. chooseSingleText must be non-null,
     * because the selection is delivered to it without a check.
     */
    public static void chooseSingleText(Context context, String title, final ArrayList<String> options, final TransparentDialogListener.onChooseSingleText chooseSingleText){
        //条件选择器
        pvCustomOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the same list passed to setPicker, so the list should not
                // change while the picker is open.
                chooseSingleText.onChooseSingeText( options.get(options1));
            }
        })
                .setLayoutRes(R.layout.dialog_select_text, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_submit = (TextView) v.findViewById(R.id.dialog_select_submit);
                        TextView tv_cancel = (TextView) v.findViewById(R.id.dialog_select_cancel);
                        TextView tv_title = (TextView) v.findViewById(R.id.dialog_select_title);
                        tv_title.setText(title);

                        tv_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回的分别是三个级别的选中位置
                                pvCustomOptions.returnData();
                                // returnData runs the selection listener before the picker is
                                // dismissed, so the callback fires while it is still showing.
                                pvCustomOptions.dismiss();
                            }
                        });

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });

                    }
                })
                .isDialog(true)
                .build();
        // Single-level data: only the first wheel is filled.
        pvCustomOptions.setPicker(options);
        pvCustomOptions.show();
    }

    /**
     * Lets the user pick one date in a window from one year before to one year after now, starting
     * on current; a non-empty min replaces the lower bound. Both current and min are parsed with
     * TimeUtil.getDateFromFormatString, so they must be in the format it accepts, and current must
     * parse for the picker to be positioned. The result is delivered as a zero-padded yyyy-MM-dd
     * string.
     */
    public static void chooseFollowUpDate(Context context, String min, String current, final TransparentDialogListener.OnChooseSingleTime onChooseTime) {
        final View selectDateView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectDateView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_date = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDateView).setCancelable(true).create();
        dialog_select_date.setCanceledOnTouchOutside(true);

        startTime = "";
        endTime = "";

        TextView tv_cancel = (TextView) selectDateView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDateView.findViewById(R.id.dialog_select_submit);
        TextView tv_title = (TextView) selectDateView.findViewById(R.id.dialog_select_title);
        DatePicker datePicker = selectDateView.findViewById(R.id.dialog_select_datePicker);

        // Calendar arithmetic handles month and leap-year lengths, so both bounds land on the same
        // calendar day one year either side of now.
        Calendar date_min = Calendar.getInstance();
        date_min.setTime(new Date());
        date_min.add(Calendar.YEAR, -1);
        datePicker.setMinDate(date_min.getTime().getTime());
        Calendar date_max = Calendar.getInstance();
        date_max.setTime(new Date());
        date_max.add(Calendar.YEAR, 1);
        datePicker.setMaxDate(date_max.getTime().getTime());
        // java.util.Date.getYear counts from 1900 and getMonth is zero-based like DatePicker's
        // month, so only the year needs adjusting when positioning the picker.
        Date date = TimeUtil.getDateFromFormatString(current);
        //noinspection deprecation
        datePicker.updateDate(date.getYear() + 1900,
                date.getMonth(),
                date.getDate());
        // Applied after the one-year bounds, so a given min overrides the one-year-back limit
        // instead of combining with it; it can move the lower bound earlier or later.
        if (min != null && !min.equals(""))
            datePicker.setMinDate(TimeUtil.getDateFromFormatString(min).getTime());

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个日期");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_date.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The date is read after dismiss; the picker view still holds the selected values.
                dialog_select_date.dismiss();
                int m = datePicker.getMonth() + 1;
                String ms = String.valueOf(m);
                // Month and day are padded to two digits: month index 8 gives m = 9 and "09", day
                // 12 stays "12", so the result is "<year>-09-12".
                if (m < 10) {
                    ms = "0" + ms;
                }
                int d = datePicker.getDayOfMonth();
                String ds = String.valueOf(d);
                if (d < 10) {
                    ds = "0" + ds;
                }
                // The single date is also left in the shared startTime field until another date
                // dialog opens.
                startTime = datePicker.getYear() + "-" + ms + "-" + ds;
                if (onChooseTime != null) {
                    onChooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog_select_date.show();
    }

    /**
     * 选择时间（单个）
     */
    public static void chooseSingleDate(Context context, final TransparentDialogListener.OnChooseSingleTime onChooseTime) {
        // Same single-date flow as chooseFollowUpDate, but with no preset date and an upper bound
        // of the current moment, so only today or earlier can be chosen.
        final View selectDateView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectDateView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_date = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDateView).setCancelable(true).create();
        dialog_select_date.setCanceledOnTouchOutside(true);

        startTime = "";
        endTime = "";

        TextView tv_cancel = (TextView) selectDateView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDateView.findViewById(R.id.dialog_select_submit);
        TextView tv_title = (TextView) selectDateView.findViewById(R.id.dialog_select_title);
        DatePicker datePicker = selectDateView.findViewById(R.id.dialog_select_datePicker);

        // The maximum is just the current epoch milliseconds; no lower bound is set here.
        datePicker.setMaxDate(new Date(System.currentTimeMillis()).getTime());

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个日期");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_date.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Padding and format match chooseFollowUpDate, giving a zero-padded yyyy-MM-dd
                // string.
                dialog_select_date.dismiss();
                int m = datePicker.getMonth() + 1;
                String ms = String.valueOf(m);
                if (m < 10) {
                    ms = "0" + ms;
                }
                int d = datePicker.getDayOfMonth();
                String ds = String.valueOf(d);
                if (d < 10) {
                    ds = "0" + ds;
                }
                startTime = datePicker.getYear() + "-" + ms + "-" + ds;
                if (onChooseTime != null) {
                    onChooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog_select_date.show();
    }

    /**
     * 选择时间（单个）
     */
    public static void chooseSingleDate2(Context context, final TransparentDialogListener.OnChooseSingleTime onChooseTime) {
        // Mirror of chooseSingleDate with a lower bound of now instead of an upper one, limiting
        // the choice to today onward.
        final View selectDateView = LayoutInflater.from(context).inflate(R.layout.dialog_select_date, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectDateView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_date = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectDateView).setCancelable(true).create();
        dialog_select_date.setCanceledOnTouchOutside(true);

        startTime = "";
        endTime = "";

        TextView tv_cancel = (TextView) selectDateView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) selectDateView.findViewById(R.id.dialog_select_submit);
        TextView tv_title = (TextView) selectDateView.findViewById(R.id.dialog_select_title);
        DatePicker datePicker = selectDateView.findViewById(R.id.dialog_select_datePicker);

        datePicker.setMinDate(new Date(System.currentTimeMillis()).getTime());

        tv_cancel.setText("取消");
        tv_submit.setText("确定");
        tv_title.setText("请选择一个日期");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_date.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result string is built exactly as in chooseSingleDate.
                dialog_select_date.dismiss();
                int m = datePicker.getMonth() + 1;
                String ms = String.valueOf(m);
                if (m < 10) {
                    ms = "0" + ms;
                }
                int d = datePicker.getDayOfMonth();
                String ds = String.valueOf(d);
                if (d < 10) {
                    ds = "0" + ds;
                }
                startTime = datePicker.getYear() + "-" + ms + "-" + ds;
                if (onChooseTime != null) {
                    onChooseTime.onChooseSingleTime(startTime);
                }
            }
        });
        dialog_select_date.show();
    }

    /**
     * 编辑弹框
     * */
    public static void edit(Context context,String title, final TransparentDialogListener.OnEdit onEdit){
        // Text-entry dialog whose submit button does not close it: the open dialog is handed to
        // onEdit together with the entered text, so the callback decides when to dismiss, for
        // instance after checking the input. With a null onEdit, submit does nothing and only
        // cancel, the back key or an outside touch closes the dialog.
        final View editDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_edit, null);
        int width = DisplayUtil.getMobileWidth(context);
        editDialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_edit = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(editDialogView).setCancelable(true).create();
        dialog_edit.setCanceledOnTouchOutside(true);
        TextView tv_title = (TextView) editDialogView.findViewById(R.id.dialog_select_title);
        final XEditText et_content = (XEditText) editDialogView.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) editDialogView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) editDialogView.findViewById(R.id.dialog_select_submit);

        tv_title.setText(title);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEdit!=null){
                    onEdit.onEdit(dialog_edit, HUtil.ValueOf(et_content));
                }
            }
        });
        dialog_edit.show();
    }

    /**
     * Variant that pre-fills content and forces a plain text input type, replacing whatever input
     * type the layout declares; submit again leaves closing the dialog to onEdit.
     */
    public static void edit(Context context,String title,String content, final TransparentDialogListener.OnEdit onEdit){
        final View editDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_edit, null);
        int width = DisplayUtil.getMobileWidth(context);
        editDialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_edit = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(editDialogView).setCancelable(true).create();
        dialog_edit.setCanceledOnTouchOutside(true);
        TextView tv_title = (TextView) editDialogView.findViewById(R.id.dialog_select_title);
        final XEditText et_content = (XEditText) editDialogView.findViewById(R.id.dialog_select_content);
        TextView tv_cancel = (TextView) editDialogView.findViewById(R.id.dialog_select_cancel);
        TextView tv_submit = (TextView) editDialogView.findViewById(R.id.dialog_select_submit);

        et_content.setInputType(InputType.TYPE_CLASS_TEXT);
        tv_title.setText(title);
        et_content.setText(content);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_edit.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEdit!=null){
                    onEdit.onEdit(dialog_edit, HUtil.ValueOf(et_content));
                }

            }
        });
        dialog_edit.show();
    }

    /**
     * Lists content's member_family entries in a narrower dialog, 60% of the screen width, and
     * returns the tapped member.
     */
    public static void selectList(Context context,FamilyBean content, TransparentDialogListener.onSelectList onSelectList){
        final View selectListDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_select_list, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectListDialogView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.6), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_list = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectListDialogView).setCancelable(true).create();
        dialog_select_list.setCanceledOnTouchOutside(true);

        EasyRecyclerView easyRecyclerView = (EasyRecyclerView) selectListDialogView.findViewById(R.id.dialog_select_list_recycler);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Divider colour comes from the app's background colour, drawn 0.6 dp thick after
        // conversion to pixels.
        easyRecyclerView.addItemDecoration(new DividerDecoration(context.getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, .6f)));
        FamilyMemberAdapter familyMemberAdapter = new FamilyMemberAdapter(context);
        easyRecyclerView.setAdapter(familyMemberAdapter);
        familyMemberAdapter.clear();
        // The adapter's rows and the click lookup below both come from content.getMember_family(),
        // so positions line up only while that list is unchanged.
        familyMemberAdapter.addAll(content.getMember_family());
        familyMemberAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The callback runs before dismiss and is invoked without a null check, so
                // onSelectList must be non-null.
                onSelectList.onSelectList(content.getMember_family().get(position));
                dialog_select_list.dismiss();
            }
        });
        dialog_select_list.show();
    }

    /**
     * Three-button chooser: camera and album each close the dialog and then fire their callback,
     * and cancel only closes it. cancel() is used rather than dismiss(); on Android it also fires
     * an OnCancelListener, though none is set here. A null onChoosePhotoWay turns every button
     * into a plain close.
     */
    public static void choosePhotoWay(Context context, final TransparentDialogListener.OnChoosePhotoWay onChoosePhotoWay){
        final View selectPhotoWayView = LayoutInflater.from(context).inflate(R.layout.dialog_select_photo_way, null);
        int width = DisplayUtil.getMobileWidth(context);
        selectPhotoWayView.setLayoutParams(new ViewGroup.LayoutParams((int) (width * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        final AlertDialog dialog_select_photoWay = new AlertDialog.Builder(context, R.style.alertDialogTheme).setView(selectPhotoWayView).setCancelable(true).create();
        dialog_select_photoWay.setCanceledOnTouchOutside(true);
        SuperTextView btn_camera = selectPhotoWayView.findViewById(R.id.dialog_selectPhotoWay_btn_camera);
        SuperTextView btn_album = selectPhotoWayView.findViewById(R.id.dialog_selectPhotoWay_btn_album);
        SuperTextView btn_cancel = selectPhotoWayView.findViewById(R.id.dialog_selectPhotoWay_cancel);

        btn_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_photoWay.cancel();
                if (onChoosePhotoWay!=null){
                    onChoosePhotoWay.onCamera();
                }
            }
        });

        btn_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_photoWay.cancel();
                if (onChoosePhotoWay!=null){
                    onChoosePhotoWay.onAlbum();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_select_photoWay.cancel();
            }
        });
        dialog_select_photoWay.show();
    }

    /**
     * 点击弹框
     * @param context
     */
    public static void getTakePhotoDialog(final Context context, final String content) {
        // Bottom-anchored sheet with a copy button and a cancel button; the copy button puts
        // content on the clipboard, shows a toast and closes the sheet. Unlike the other helpers
        // it uses a plain Dialog themed with ActionSheetDialogStyle and sizes its window through
        // WindowManager attributes.
        final Dialog mCameraDialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_pop_bottom_control, null);
        //设置dialog的布局,视图
        TextView btn_share_wechat = (TextView) linearLayout.findViewById(R.id.btn_copy_url);
        TextView btn_cancel = (TextView) linearLayout.findViewById(R.id.btn_cancel);
        btn_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ClipboardManager setText form stores content as plain text.
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content);
                ToastUtil.showShort(context, "链接已复制成功！");
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCameraDialog != null) {
                    mCameraDialog.dismiss();
                }
            }
        });
        //将布局设置给dialog
        mCameraDialog.setContentView(linearLayout);
        //获取当前Activity所在的窗体
        Window dialogWindow = mCameraDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Window attributes are edited in place on lp and only take effect once written back with
        // setAttributes.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置窗口高度为包裹内容
        lp.x = 0;
        // Offsets the window by -20 pixels on the y axis relative to the bottom edge chosen by the
        // gravity.
        lp.y = -20;
        // Full display width in pixels, so the sheet spans edge to edge.
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes an UNSPECIFIED spec for both dimensions, since a MeasureSpec of 0
        // encodes that mode, so the measured height is the layout's natural content height.
        linearLayout.measure(0, 0);
        lp.height = linearLayout.getMeasuredHeight();
        lp.alpha = 9f; //设置本身透明度
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();//显示对话框
    }

    /**
     * Parses dateStr with a SimpleDateFormat built from formatStr in the default locale and time
     * zone; on ParseException it prints the stack trace and returns null. chooseDate passes a
     * "yyyy-MM-dd HH:mm:ss" pattern with a value ending in 00:00:00, and the parser accepts its
     * unpadded month and day such as "-3-5".
     */
    private static Date stringToDate(String dateStr, String formatStr){
        DateFormat dd = new SimpleDateFormat(formatStr);
        Date date = null;
        try {
            date = dd.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Callback types for the dialogs above, one per helper family; the ones that take an
     * AlertDialog let the caller close the dialog itself.
     */
    public interface TransparentDialogListener {
        /**
         * 用于选择弹框
         */
        interface onClick {
            /**
             * Fired by the choose and alert buttons before their dialog is dismissed.
             */
            void onClick();
        }

        interface OnEdit {
            /**
             * Receives the still-open dialog plus the entered text; edit never dismisses on
             * submit, so implementations close it when done.
             */
            void onEdit(AlertDialog dialog, String text);
        }

        interface OnFinish {
            void onFinish(AlertDialog dialog, String text);
        }

        interface OnChooseTime{
            /**
             * chooseDate passes unpadded year-month-day strings, start first, with the end never
             * earlier than the start.
             */
            void onChooseTime(String start,String end);
        }

        interface OnChooseSingleTime{
            /**
             * Receives a zero-padded yyyy-MM-dd date.
             */
            void onChooseSingleTime(String date);
        }

        interface onSelectList {
            /**
             * Receives one element of the FamilyBean's member list, the one at the tapped
             * position.
             */
            void onSelectList(FamilyBean.MemberFamilyBean bean);
        }

        interface onChooseSingleText{
            /**
             * Receives the string at the first-wheel index chosen in chooseSingleText.
             */
            void onChooseSingeText(String text);
        }

        interface OnChoosePhotoWay {
            /**
             * Called after the chooser has been cancelled, one method per button.
             */
            void onCamera();
            void onAlbum();
        }
    }

}
