package com.synenex.jn_worker.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker dialog that writes the picked day into a TextView as "yyyy-MM-dd", the form
 * NewUtil.getMonthDiff and the request parameters read back. It opens on initDate, else on the
 * date the TextView already shows, else on today.
 */
public class DateTimePickDialog {
    private static final String FORMAT = "yyyy-MM-dd";
    private Activity activity;
    private String initDate;

    public DateTimePickDialog(Activity activity, String initDate) {
        this.activity = activity;
        this.initDate = initDate;
    }

    public AlertDialog dateTimePicKDialog(final TextView inputDate) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(FORMAT, Locale.CHINA);
        String shown = initDate != null ? initDate : inputDate.getText().toString();
        try {
            calendar.setTime(format.parse(shown.trim()));
        } catch (ParseException e) {
            // Not a date (e.g. the hint text): start on today.
        }
        final DatePicker datePicker = new DatePicker(activity);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);
        return new AlertDialog.Builder(activity)
                .setTitle("选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        datePicker.clearFocus();
                        inputDate.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", datePicker.getYear(),
                                datePicker.getMonth() + 1, datePicker.getDayOfMonth()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
