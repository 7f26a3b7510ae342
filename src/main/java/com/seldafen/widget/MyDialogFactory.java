/*
 * Holds one shared factory whose showCommonDialog builds, shows and returns an AlertDialog. The
 * first button goes into the negative slot and the second, when given, into the positive slot;
 * each View.OnClickListener is adapted to the dialog's click interface, and optional colours are
 * applied after showing.
 */
package com.seldafen.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Builds the app's common dialogs: a title, a message and one or two buttons.
 */
public class MyDialogFactory {

    private static final MyDialogFactory sFactory = new MyDialogFactory();

    public static MyDialogFactory getDialogFactory() {
        return sFactory;
    }

    public Dialog showCommonDialog(Context context, String title, String msg, String firstBtnStr,
                                   String secondBtnStr, View.OnClickListener firstListener,
                                   View.OnClickListener secondListener) {
        // Colours of 0 leave both buttons in their theme colour.
        return showCommonDialog(context, title, msg, firstBtnStr, secondBtnStr, firstListener, secondListener, 0, 0);
    }

    /**
     * Shows the dialog and returns it. An empty second button is left out; a colour of 0 keeps the
     * button's own.
     */
    public Dialog showCommonDialog(Context context, String title, String msg, String firstBtnStr,
                                   String secondBtnStr, View.OnClickListener firstListener,
                                   View.OnClickListener secondListener, int firstBtnColor, int secondBtnColor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(msg);
        builder.setNegativeButton(firstBtnStr, toDialogListener(firstListener));
        if (!TextUtils.isEmpty(secondBtnStr)) {
            builder.setPositiveButton(secondBtnStr, toDialogListener(secondListener));
        }
        AlertDialog dialog = builder.create();
        // getButton only returns the buttons once the dialog is shown, so colouring has to follow
        // show().
        dialog.show();
        if (firstBtnColor != 0) {
            // The colour arguments are colour resource ids, resolved here, not ARGB values.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(firstBtnColor));
        }
        // Same test as above: without a second label there is no positive button to colour.
        if (secondBtnColor != 0 && !TextUtils.isEmpty(secondBtnStr)) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(secondBtnColor));
        }
        return dialog;
    }

    private static DialogInterface.OnClickListener toDialogListener(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // Hands the listener the button that was clicked; with a null listener the
                    // click only dismisses the dialog, as AlertDialog buttons do.
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
