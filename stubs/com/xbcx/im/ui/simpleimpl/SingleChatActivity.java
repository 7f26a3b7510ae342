/*
 * Stand-in for the chat service's conversation screen, which this slice does not hold: it only
 * shows whom the chat is with.
 */
package com.xbcx.im.ui.simpleimpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SingleChatActivity extends Activity {

    public static void launch(Context context, String userId, String userName) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra("id", userId);
        intent.putExtra("name", userName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        setTitle(getTitle() + " " + (TextUtils.isEmpty(name) ? getIntent().getStringExtra("id") : name));
    }
}
