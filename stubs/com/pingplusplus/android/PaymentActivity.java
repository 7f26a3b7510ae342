/*
 * Stand-in for the Ping++ payment service's screen, which can't be had here. It takes the charge
 * and answers at once, always unpaid ("cancel"), unless a test's own call set another answer.
 */
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    public static final String EXTRA_CHARGE = "com.pingplusplus.android.PaymentActivity.CHARGE";

    private static String sAnswer = "cancel";

    /**
     * For tests only: the answer of the next payments.
     */
    public static void setAnswerForTest(String answer) {
        sAnswer = answer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", sAnswer);
        result.putExtra("error_msg", "cancel".equals(sAnswer) ? "user_cancelled" : "");
        setResult(RESULT_OK, result);
        finish();
    }
}
