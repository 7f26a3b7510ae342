/*
 * Checks the payment channel picker. It loads channels for the deal source in its intent while a
 * ProgressDialog shows, lists them, and returns the tapped one as its result. A second test checks
 * that the loading dialog is hidden when the request fails. Each test starts the server itself and
 * destroys its controller at the end.
 */
package com.health.patient.newpaymentchannels.v.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dexafree.materialList.view.MaterialListView;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.newpaymentchannels.m.Channel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelActivityTest {

    @Test
    public void listsServerChannelsAndReturnsTappedOne() throws Exception {
        TestSupport.startServer();
        // as PaymentActivity starts it for an appointment order (no card)
        Intent intent = new Intent().putExtra("deal_src", "3");
        ActivityController<PaymentChannelActivity> controller =
                Robolectric.buildActivity(PaymentChannelActivity.class, intent).setup();
        PaymentChannelActivity a = controller.get();
        MaterialListView cards = (MaterialListView) a.findViewById(R.id.counseling_price_settings_view);
        // One card holds the channel list. Once it is there the request has finished, so the
        // loading dialog must already be hidden.
        TestSupport.waitFor(() -> cards.getAdapter().getItemCount() == 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertFalse(loading.isShowing());

        // Forces layout so the inner ListView has child rows to read and click.
        TestSupport.layout(a);
        ListView rows = (ListView) a.findViewById(R.id.list_view);
        // Two channels are listed, and row 1 is WeChat Pay.
        assertEquals(2, rows.getChildCount());
        assertEquals("微信支付", ((TextView) rows.getChildAt(1).findViewById(R.id.channel_name)).getText().toString());

        // Position 1 and id 1 select the second row, the Ping channel.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(a.isFinishing());
        // The tap finishes the picker with RESULT_OK, and the channel is read back below as a
        // Serializable extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Channel channel = (Channel) shadowOf(a).getResultIntent().getSerializableExtra("channel");
        assertEquals("c-ping", channel.getChannelId());
        assertEquals("1", channel.getChannelType());
        controller.destroy();
    }

    @Test
    public void hidesTheLoadingViewWhenTheRequestFails() throws Exception {
        TestSupport.startServer();
        // without a deal source the server refuses the request
        ActivityController<PaymentChannelActivity> controller =
                Robolectric.buildActivity(PaymentChannelActivity.class, new Intent()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        // The dialog shown during the refused request must be dismissed once the failure arrives.
        TestSupport.waitFor(() -> !loading.isShowing());
        controller.destroy();
    }
}
