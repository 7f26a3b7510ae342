/*
 * Checks the payment result page for a paid and an unpaid appointment order. open builds the real
 * state first: it creates an order with the app's own HTTP client and, if asked, pays it by card.
 * It then lets IntentUtils build the page's intent from a bare activity, starts the page with it
 * and waits for its single card. The data helper turns the callback-based client into a blocking
 * call that returns the reply's data object, and any failed request fails the test. Controllers
 * are kept so tearDown destroys both pages a test opens.
 */
package com.health.patient.paymentresult.v.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dexafree.materialList.view.MaterialListAdapter;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.patient.IntentUtils;
import com.health.patient.appointment.ScheduleAppointmentDetailActivity;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.PaymentResultFailureProvider;
import com.peachvalley.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.xbcx.im.ui.simpleimpl.SingleChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class PaymentResultActivityTest {

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @After
    public void tearDown() {
        mControllers.forEach(ActivityController::destroy);
    }

    /** Sends one request with the app's own client and returns the reply's data. */
    private static JSONObject data(Consumer<HttpRequestListener> request) throws Exception {
        // An array so the anonymous listener can write the body back. It stays null until a reply
        // arrives.
        String[] body = new String[1];
        request.accept(new HttpRequestListener() {
            public void onSuccess(String response) {
                body[0] = response;
            }

            public boolean onFailure(int code, String message) {
                // Throwing here makes a failed request fail the test instead of leaving the wait
                // to run on.
                throw new AssertionError(message);
            }
        });
        TestSupport.waitFor(() -> body[0] != null);
        return JSONObject.parseObject(body[0]).getJSONObject("data");
    }

    /** Creates an order of s-201 (d-1002), paid by card if asked, and opens its result page as the app does. */
    private View open(boolean paid) throws Exception {
        // Called on each open, so each order is created against a server started for it.
        TestSupport.startServer();
        EvtarioHttpRequestUtil http = new EvtarioHttpRequestUtil(RuntimeEnvironment.getApplication());
        String orderId = data(l -> http.createAppointmentOrder("s-201", "d-1002", "", l)).getString("order_id");
        if (paid) {
            // Paying by card with an SMS code makes the order paid. Without this step the page
            // shows the failure card.
            data(l -> http.requestPayment(orderId, "c-card", "0", "3", "30.00", "123456", "", l));
        }
        // A bare activity serves only as the caller for IntentUtils. The intent it records is the
        // one the real flow would start.
        Activity payment = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.gotoPaymentResultActivity(payment, orderId, "3", "0", "30.00");
        ActivityController<PaymentResultActivity> controller = Robolectric.buildActivity(
                PaymentResultActivity.class, shadowOf(payment).getNextStartedActivity()).setup();
        mControllers.add(controller);
        PaymentResultActivity a = controller.get();
        TestSupport.waitFor(() -> adapter(a).getItemCount() == 1);
        TestSupport.layout(a);
        // The first child of the list is the single result card the wait above ensured.
        return a.mPullToRefreshMaterialListView.getRefreshableView().getChildAt(0);
    }

    private static MaterialListAdapter adapter(PaymentResultActivity a) {
        return a.mPullToRefreshMaterialListView.getRefreshableView().getAdapter();
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static Intent started(View card) {
        // The card's context is the result page itself, so its started intents are recorded there.
        return shadowOf((Activity) card.getContext()).getNextStartedActivity();
    }

    @Test
    public void paidOrderShowsSuccessCardUnpaidOneTheFailureCard() throws Exception {
        View card = open(true);
        assertEquals("支付成功", ((Activity) card.getContext()).getTitle().toString());
        ViewGroup sections = (ViewGroup) card.findViewById(R.id.payment_content);
        assertEquals(1, sections.getChildCount());
        // One section with five children, the layout of the success card.
        assertEquals(5, ((ViewGroup) sections.getChildAt(0)).getChildCount());
        assertEquals("查看预约", text(card, R.id.left_btn));
        // "View appointment" opens the appointment detail with the new appointment's id.
        card.findViewById(R.id.left_btn).performClick();
        Intent detail = started(card);
        assertEquals(ScheduleAppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertFalse(detail.getStringExtra("appointment_id").isEmpty());
        // The right button opens a chat with the doctor of the order, d-1002.
        card.findViewById(R.id.right_btn).performClick();
        Intent chat = started(card);
        assertEquals(SingleChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("d-1002", chat.getStringExtra("id"));

        card = open(false);
        PaymentResultActivity a = (PaymentResultActivity) card.getContext();
        assertEquals("支付失败", a.getTitle().toString());
        assertEquals("客服小桃", text(card, R.id.customer_service_name));
        // Tapping the service phone opens the dialer with a tel: URI and does not place the call
        // itself.
        card.findViewById(R.id.customer_service_tel).performClick();
        Intent dial = started(card);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        // a repeated result replaces the card
        a.getPaymentResultSuccess(((PaymentResultFailureProvider) adapter(a).getCard(0).getProvider()).getPaymentFailure());
        assertEquals(1, adapter(a).getItemCount());
        // a body that is not JSON is a failure, not a crash
        new PaymentResultPresenterImpl(a, a).onRequestPaymentResultSuccess("<html>");
    }
}
