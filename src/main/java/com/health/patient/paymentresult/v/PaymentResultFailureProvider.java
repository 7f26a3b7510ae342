/*
 * Fills the payment-failure card layout from a PaymentSuccess object: the icon, the prompt text,
 * and the customer-service name and telephone. The activity stores the data with setPaymentFailure
 * while building the card. It reads the data back through getPaymentFailure when the telephone
 * action is clicked. Each field is written only when its value is non-empty; otherwise the view
 * keeps whatever the layout already shows.
 */
package com.health.patient.paymentresult.v;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.peachvalley.utils.ImageUtils;
import com.galberex.center.R;

public class PaymentResultFailureProvider
        extends CardProvider<PaymentResultFailureProvider> {

    public PaymentSuccess getPaymentFailure() {
        return mPaymentSuccess;
    }

    public PaymentResultFailureProvider setPaymentFailure(PaymentSuccess paymentSuccess) {
        mPaymentSuccess = paymentSuccess;
        return this;
    }

    /**
     * Read by render and the getter; the setter returns this so the card builder can chain it.
     */
    private PaymentSuccess mPaymentSuccess;

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        // With no data set, render leaves the view as the base class drew it.
        if (mPaymentSuccess != null) {
            ImageView imageView = (ImageView)view.findViewById(R.id.payment_icon);
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                ImageUtils.setAvatar(mPaymentSuccess.getIcon_url(), imageView, R.drawable.icon_pay_failed);
            }

            TextView paymentPrompt = (TextView)view.findViewById(R.id.payment_prompt);
            if (!TextUtils.isEmpty(mPaymentSuccess.getText())) {
                paymentPrompt.setText(mPaymentSuccess.getText());
            }

            TextView customerServiceName = (TextView)view.findViewById(R.id.customer_service_name);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_text())) {
                customerServiceName.setText(mPaymentSuccess.getKf_text());
            }

            TextView customerServiceTel = (TextView)view.findViewById(R.id.customer_service_tel);
            if (!TextUtils.isEmpty(mPaymentSuccess.getKf_telephone())) {
                customerServiceTel.setText(mPaymentSuccess.getKf_telephone());
            }
        }
    }
}
