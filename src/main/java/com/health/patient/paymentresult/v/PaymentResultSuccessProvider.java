/*
 * Renders the payment-success card: an icon, one list block per section, and a button panel chosen
 * by how many actions the result carries. render rebuilds the section container on each call. It
 * then shows either the one-button or the two-button panel and labels those buttons with the
 * action texts. Clicks on these buttons are handled through the card actions the activity attaches
 * to the same button ids; this class only supplies the data and the labels.
 */
package com.health.patient.paymentresult.v;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.CardProvider;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.m.Section;
import com.peachvalley.utils.ImageUtils;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

public class PaymentResultSuccessProvider
        extends CardProvider<PaymentResultSuccessProvider> {
    /**
     * Action counts that select a panel; the switch below compares the list size against these
     * values.
     */
    private static final int SINGLE_PANEL = 1;
    private static final int DOUBLE_PANEL = 2;
    private PaymentSuccess mPaymentSuccess;
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        private Action mAction;
        @Override
        public void onClick(View view) {
        }
    };

    public PaymentSuccess getPaymentSuccess() {
        return mPaymentSuccess;
    }

    public PaymentResultSuccessProvider setPaymentSuccess(PaymentSuccess paymentSuccess) {
        mPaymentSuccess = paymentSuccess;
        return this;
    }

    @Override
    public void render(@NonNull View view, @NonNull Card card) {
        super.render(view, card);
        if (mPaymentSuccess != null) {
            ImageView paymentIcon = (ImageView)view.findViewById(R.id.payment_icon);
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                ImageUtils.setRoundAvatar(mPaymentSuccess.getIcon_url(), paymentIcon, R.drawable.icon_pay_success);
            }

            LinearLayout linearLayout = (LinearLayout)view.findViewById(R.id.payment_content);
            // Clearing first keeps repeated renders of the same view from appending duplicate
            // section blocks.
            linearLayout.removeAllViews();
            List<Section> sectionList = mPaymentSuccess.getSection();
            if (sectionList.isEmpty()) {
                Logger.w("sections is null");
            } else {
                for (Section se : sectionList) {
                    String sub_head = se.getSection_head();
                    // An empty heading is only logged; the section is still rendered with it.
                    if (TextUtils.isEmpty(sub_head)) {
                        Logger.w("subHead is null");
                    }

                    List<Info> infoList = se.getInfo_list();
                    // Each section becomes one generated view built from its heading and info
                    // entries, left-aligned and appended in list order.
                    View content = ViewUtil.createMappingListView(getContext(), null, sub_head,
                            infoList, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT);
                    linearLayout.addView(content);
                }
            }

            LinearLayout singlePanel = (LinearLayout)view.findViewById(R.id.payment_singel_panel);
            Button singleButton = (Button) view.findViewById(R.id.single_btn);
            LinearLayout doublePanel = (LinearLayout)view.findViewById(R.id.payment_double_panel);
            Button leftButton = (Button) view.findViewById(R.id.left_btn);
            Button rightButton = (Button) view.findViewById(R.id.right_btn);
            List<Action> actionList = mPaymentSuccess.getAction();
            // With no actions, both panels keep the visibility they already had.
            if (actionList.isEmpty()) {
                Logger.w("actions is null");
            } else {
                int count = actionList.size();
                // Example: two actions show the double panel with action 0 on the left button and
                // action 1 on the right; one action shows the single panel; three or more match no
                // case, so neither panel's visibility changes.
                switch (count) {
                    case DOUBLE_PANEL:
                        doublePanel.setVisibility(View.VISIBLE);
                        singlePanel.setVisibility(View.GONE);

                        initBtn(actionList.get(0), leftButton);
                        initBtn(actionList.get(1), rightButton);

                        break;
                    case SINGLE_PANEL:
                        singlePanel.setVisibility(View.VISIBLE);
                        doublePanel.setVisibility(View.GONE);
                        initBtn(actionList.get(0), singleButton);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Sets only the button's label from the action; a null action or a null button leaves
     * everything untouched.
     */
    private void initBtn(Action action, Button btn) {
        if (action == null) {
            return;
        }
        if (btn == null) {
            return;
        }
        btn.setText(action.getText());
    }
}
