package com.galberex.center;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its host does: the manifest's launcher activity, under Robolectric, against the
 * server of the server_base_url setting (started here when none runs). Prints what the screen
 * shows; with -Dsearch=TEXT it types TEXT into the search field first. Run by the README's start
 * command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        String search = System.getProperty("search", "");
        if (!search.isEmpty()) {
            EditText field = (EditText) activity.findViewById(R.id.search_ex_edit_text);
            field.setText(search);
            final RecyclerView list = (RecyclerView) activity.findViewById(R.id.secondary_department_list_view);
            final View none = activity.findViewById(R.id.none_tv);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0 || none.isShown());
        }
        TestSupport.layout(activity);
        System.out.println("== " + info.activityInfo.name + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
