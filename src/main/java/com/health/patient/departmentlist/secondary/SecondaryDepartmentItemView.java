/*
 * Keeps the bound department, so code that receives only the row view, such as the adapter's click
 * listener, can read it back through getDepartment.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.galberex.center.R;
import com.seldafen.util.StringUtil;

/**
 * One department row; the filter text is coloured where it first stands in the name.
 */
public class SecondaryDepartmentItemView extends TextView {

    private DepartmentInfo mDepartment;

    public SecondaryDepartmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDepartment(DepartmentInfo department, String filterStr) {
        mDepartment = department;
        SpannableString name = new SpannableString(department.getName());
        // A null or empty filter, or one not found in the name, gives -1 and leaves the name
        // plain; with the name "Cardiology" and the filter "log", indexOf gives 6 and characters 6
        // to 8 are coloured, the end 9 being exclusive.
        int start = StringUtil.isEmpty(filterStr) ? -1 : department.getName().indexOf(filterStr);
        if (start >= 0) {
            name.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), start,
                    start + filterStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(name);
    }

    public DepartmentInfo getDepartment() {
        return mDepartment;
    }
}
