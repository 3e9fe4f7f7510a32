// Stand-in for SingleDateAndTimePicker's picker view (library not served): holds the date being picked.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {
    private Date date = new Date();

    public SingleDateAndTimePicker(Context context) {
        super(context);
    }

    public Date getDate() {
        return date;
    }

    public void setDefaultDate(Date date) {
        this.date = date;
    }
}
