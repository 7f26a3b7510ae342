/*
 * A plain EditText subclass with the code and XML-inflation constructors, adding no behaviour of
 * its own.
 */
package com.seldafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class ExEditText extends EditText {

    public ExEditText(Context context) {
        super(context);
    }

    public ExEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
