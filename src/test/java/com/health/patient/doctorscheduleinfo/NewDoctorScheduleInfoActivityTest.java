/*
 * Walks an appointment order through payment. The schedule info screen confirms, a channel is
 * picked, and the flow branches by channel type into an SMS-checked card payment or a
 * PaymentActivity charge. The next helper checks each screen started for a result by its request
 * code: 100 for the channel picker, 200 for PaymentActivity and 300 for the SMS check. Answers are
 * fed back with receiveResult, either built by the test or produced by running the target screen
 * through answer. setUp signs in with a token, and tearDown destroys every controller, clears the
 * token and sets PaymentActivity's answer back to cancel, so no test leaks into the next.
 */
package com.health.patient.doctorscheduleinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.evtario.appbase.doctorschedule.DoctorSchedule;
import com.evtario.patientbase.bean.DoctorInfo;
import com.galberex.center.R;
import com.galberex.center.TestSupport;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.paymentresult.v.activity.PaymentResultActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.pingplusplus.android.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewDoctorScheduleInfoActivityTest {

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
    }

    @After
    public void tearDown() {
        mControllers.forEach(ActivityController::destroy);
        AppSharedPreferencesHelper.setCurrentUserToken("");
        PaymentActivity.setAnswerForTest("cancel");
    }

    /** Starts the screen with the extras DoctorSchedulingFragment sets. */
    private NewDoctorScheduleInfoActivity start(String infoId) {
        DoctorInfo doctor = new DoctorInfo();
        doctor.setUserGuid("d-1001");
        DoctorSchedule schedule = new DoctorSchedule();
        schedule.setInfoId(infoId);
        // This fee is what the screen shows in its label and later passes on as the order cost.
        schedule.setFee("50.00");
        return start(NewDoctorScheduleInfoActivity.class, new Intent().putExtra("doctor_info", doctor)
                .putExtra("schedule_info", schedule).putExtra("is_no_doctor_ordinary_number", false));
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mControllers.add(controller);
        return controller.get();
    }

    /** Waits for the next started screen (-1: not for a result) and checks it. */
    private static Intent next(Activity a, Class<?> cls, int requestCode) throws Exception {
        // Waits because the screen may be started only after a reply arrives, not on the click
        // itself.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        // Getting rather than peeking consumes the entry, so a later call sees the following
        // started screen.
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(cls.getName(), next.intent.getComponent().getClassName());
        // Robolectric records -1 as the request code of a plain startActivity, which is how
        // callers ask for a screen not started for a result.
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /** Confirms (the order is created) and picks a channel. */
    private static void confirmAndPick(Activity a, String channelId, String channelType) throws Exception {
        a.findViewById(R.id.schedule_info_confirm).performClick();
        Intent picker = next(a, PaymentChannelActivity.class, 100);
        assertEquals("3", picker.getStringExtra("deal_src"));
        Channel channel = new Channel();
        channel.setChannelId(channelId);
        channel.setChannelType(channelType);
        // Hands back a chosen channel as the picker would: RESULT_OK with the channel under the
        // "channel" key.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("channel", channel));
    }

    /** Runs the screen a started for a result and hands the result back. */
    private void answer(Activity a, Class<? extends Activity> cls, Intent request) {
        // Runs the target with the very intent a started, so it reads the same extras. Its result
        // is whatever it set while starting up.
        Activity b = start(cls, request);
        shadowOf(a).receiveResult(request, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
    }

    @Test
    public void cardPaymentWithSmsCodeOpensResultPage() throws Exception {
        NewDoctorScheduleInfoActivity a = start("s-101");
        assertEquals("挂号费：50.00元", ((TextView) a.findViewById(R.id.schedule_info_fee)).getText().toString());
        // Channel type "0" takes the card path, which asks for an SMS code next.
        confirmAndPick(a, "c-card", "0");
        Intent verify = next(a, VerifyPayMsgInfoActivity.class, 300);
        VerifyPayMsgInfoActivity v = start(VerifyPayMsgInfoActivity.class, verify);
        ((EditText) v.findViewById(R.id.verify_msg_code)).setText("123456");
        v.findViewById(R.id.verify_msg_confirm).performClick();
        // Returns the code the verify screen produced, after which the payment request runs and
        // the result page opens.
        shadowOf(a).receiveResult(verify, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());

        Intent result = next(a, PaymentResultActivity.class, -1);
        assertFalse(result.getStringExtra("order_id").isEmpty());
        assertEquals("3", result.getStringExtra("deal_src"));
        assertEquals("0", result.getStringExtra("channel_type"));
        assertEquals("50.00", result.getStringExtra("cost"));
    }

    @Test
    public void pingAnswersShowRetryPromptWeChatDialogOrResultPage() throws Exception {
        NewDoctorScheduleInfoActivity a = start("s-102");
        confirmAndPick(a, "c-ping", "1");
        Intent ping = next(a, PaymentActivity.class, 200);
        // The charge handed to PaymentActivity carries the picked channel id.
        assertTrue(ping.getStringExtra(PaymentActivity.EXTRA_CHARGE).contains("c-ping"));

        // With the cancel answer set in tearDown, the screen offers a retry. The positive button
        // only closes the prompt and leaves the screen open.
        answer(a, PaymentActivity.class, ping);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.dailog_payment_msg), shadowOf(prompt).getMessage().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !prompt.isShowing());
        assertFalse(a.isFinishing());
        // The "invalid" answer leads to the WeChat-not-installed message instead of the retry
        // prompt.
        PaymentActivity.setAnswerForTest("invalid");
        answer(a, PaymentActivity.class, ping);
        assertEquals(a.getString(R.string.wx_app_not_installed_prompt),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(a.isFinishing());
        // the stand-in's own answer again: the prompt's cancel gives up the payment
        PaymentActivity.setAnswerForTest("cancel");
        answer(a, PaymentActivity.class, ping);
        // The same prompt dialog object is shown again, so the reference taken earlier can still
        // be clicked.
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button gives up the payment and closes the screen.
        TestSupport.waitFor(a::isFinishing);
        PaymentActivity.setAnswerForTest("success");
        // A success answer is still handled after finishing began and opens the result page with
        // the Ping channel type.
        answer(a, PaymentActivity.class, ping);
        assertEquals("1", next(a, PaymentResultActivity.class, -1).getStringExtra("channel_type"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyCodeSendsNothingAndFailedRequestsToast() throws Exception {
        NewDoctorScheduleInfoActivity a = start("s-103");
        confirmAndPick(a, "c-card", "0");
        Intent verify = next(a, VerifyPayMsgInfoActivity.class, 300);
        // The empty code is ignored. Only the second result, with a wrong code, makes a request
        // and its failure toast.
        shadowOf(a).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("verify_msg", ""));
        shadowOf(a).receiveResult(verify, Activity.RESULT_OK, new Intent().putExtra("verify_msg", "000000"));
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The pause lets any late reply arrive. The count staying at one then shows the empty code
        // sent nothing, and no screen was started.
        Thread.sleep(200);
        TestSupport.waitFor(() -> true);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(a).peekNextStartedActivityForResult());

        // An unknown schedule fails at confirm, with a toast naming the id.
        NewDoctorScheduleInfoActivity unknown = start("s-999");
        unknown.findViewById(R.id.schedule_info_confirm).performClick();
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("号源不存在: s-999", ShadowToast.getTextOfLatestToast());
    }
}
