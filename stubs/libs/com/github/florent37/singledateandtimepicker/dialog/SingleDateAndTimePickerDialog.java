// Stand-in for SingleDateAndTimePickerDialog (library not served): the platform date then time pickers, bounded by min/max.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import java.util.Calendar;
import java.util.Date;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface Validator {
        void validate(SingleDateAndTimePickerDialog dialog, Date date);
    }

    private final Builder builder;
    private boolean cancelable = true;
    private boolean valid = true;
    private Validator validator;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public SingleDateAndTimePickerDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SingleDateAndTimePickerDialog setValidator(Validator validator) {
        this.validator = validator;
        return this;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /** Shows the date picker, then the time picker; the combined date goes to the date listener if valid. */
    public void display() {
        final Calendar calendar = Calendar.getInstance();
        if (builder.defaultDate != null) {
            calendar.setTime(builder.defaultDate);
        }
        DatePickerDialog datePicker = new DatePickerDialog(builder.context, (view, year, month, day) -> {
            calendar.set(year, month, day);
            TimePickerDialog timePicker = new TimePickerDialog(builder.context, (timeView, hour, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                onPicked(calendar.getTime());
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timePicker.setCancelable(cancelable);
            timePicker.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        if (builder.minDate != null) {
            datePicker.getDatePicker().setMinDate(builder.minDate.getTime());
        }
        if (builder.maxDate != null) {
            datePicker.getDatePicker().setMaxDate(builder.maxDate.getTime());
        }
        if (builder.title != null) {
            datePicker.setTitle(builder.title);
        }
        datePicker.setCancelable(cancelable);
        datePicker.show();
    }

    private void onPicked(Date date) {
        valid = true;
        if (validator != null) {
            validator.validate(this, date);
        }
        if (!valid) {
            return;
        }
        if (builder.pickerListener != null) {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(builder.context);
            picker.setDefaultDate(date);
            builder.pickerListener.invoke(picker);
        }
        if (builder.dateListener != null) {
            builder.dateListener.onDateSelected(date);
        }
    }

    public static class Builder {
        private final Context context;
        private Date defaultDate;
        private Date minDate;
        private Date maxDate;
        private String title;
        private int mainColor;
        private boolean bottomSheet;
        private Function1<? super SingleDateAndTimePicker, Unit> pickerListener;
        private Listener dateListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        public Builder defaultDate(Date date) {
            defaultDate = date;
            return this;
        }

        public Builder minDate(Date date) {
            minDate = date;
            return this;
        }

        public Builder maxDate(Date date) {
            maxDate = date;
            return this;
        }

        public Builder pickerListener(Function1<? super SingleDateAndTimePicker, Unit> listener) {
            pickerListener = listener;
            return this;
        }

        public Builder mainColor(int color) {
            mainColor = color;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder dateListener(Listener listener) {
            dateListener = listener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }
    }
}
