/*
 * Builds a heading-and-rows list in code from Info pairs, with no layout file; each row is a
 * horizontal LinearLayout holding a name TextView and a value TextView.
 */
package com.evtario.appbase.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.bean.Info;

import java.util.List;

public class ViewUtil {

    public enum ItemAlignmentType {
        ALIGNMENT_LEFT, ALIGNMENT_RIGHT
    }

    /**
     * A vertical list: the heading, when there is one, then one "name  value" row per info, the
     * values aligned as asked.
     *
     * @param parent the view group the list will join, or null
     */
    public static LinearLayout createMappingListView(Context context, ViewGroup parent, String head,
                                                     List<Info> infoList, ItemAlignmentType alignment) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(head)) {
            TextView headView = new TextView(context);
            headView.setText(head);
            list.addView(headView);
        }
        // A null list yields just the heading, or an empty layout when the heading is empty too.
        if (infoList != null) {
            for (Info info : infoList) {
                LinearLayout row = new LinearLayout(context);
                TextView name = new TextView(context);
                name.setText(info.getName());
                // Leaves a 16 dp gap after each name, converted to pixels by screen density: at
                // density 2.0 it is 32 px, and the cast drops any fraction.
                name.setPadding(0, 0, (int) (16 * context.getResources().getDisplayMetrics().density), 0);
                row.addView(name);
                TextView value = new TextView(context);
                value.setText(info.getValue());
                value.setGravity(alignment == ItemAlignmentType.ALIGNMENT_RIGHT ? Gravity.END : Gravity.START);
                // Zero width with weight 1 makes the value fill the space the name leaves, so the
                // END gravity set above pushes values to the row's right edge.
                row.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                list.addView(row);
            }
        }
        return list;
    }
}
