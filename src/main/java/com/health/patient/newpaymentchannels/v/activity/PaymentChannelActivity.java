/*
 * Lists the payment channels for the deal source and card ID given in the launching intent's
 * extras. The list is requested through the presenter as soon as the content is set. A successful
 * reply becomes one card whose PaymentChannelAdapter holds the channels. Tapping a row returns
 * that row's Channel under "channel" with RESULT_OK and closes the screen.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.dexafree.materialList.card.Card;
import com.dexafree.materialList.card.provider.ListCardProvider;
import com.dexafree.materialList.view.MaterialListView;
import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.health.patient.newpaymentchannels.p.PaymentChannelPresenterImpl;
import com.health.patient.newpaymentchannels.v.PaymentChannelAdapter;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;
import com.health.patient.util.PatientUtil;
import com.evtario.patientbase.PatientBaseActivity;
import com.galberex.center.R;
import com.seldafen.util.Logger;

import java.util.List;

public class PaymentChannelActivity extends PatientBaseActivity implements PaymentChannelContract.PaymentChannelView {
    private static final String TAG = PaymentChannelActivity.class.getSimpleName();
    private List<String> mActivityConfigs;
    private Channel mModel;
    private PaymentChannelContract.PaymentChannelPresenter mPresenter;

    /**
     * 保存交易源
     */
    private String mDealSrc;

    /**
     * 保存银行卡ID
     */
    private String mCardId;

    @BindView(R.id.counseling_price_settings_view)
    MaterialListView mListView;

    @BindView(R.id.no_payment)
    TextView noPayment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, where the extras are read and the request is
        // sent.
        setContentView(R.layout.activity_payment_channel);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisActivityConfig();
        // Extras must be read before initData, because syncData sends mDealSrc and mCardId with
        // the request.
        analysisBundleExtras();
        initView();
        initData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void getPaymentChannelSuccess(ChannelList model) {
        List<Channel> channels = model.getChannelList();

        buildPaymentChannelListCard(channels);

    }

    @Override
    public void getPaymentChannelFailure(String message) {
    }

    private void analysisActivityConfig() {
        mActivityConfigs = PatientUtil.getActivityConfigs(this, PaymentChannelActivity.class.getSimpleName());
    }

    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // If there are no extras, both values stay null and the request is still sent with
            // them.
            mDealSrc = bundle.getString("deal_src");
            mCardId = bundle.getString("card_id");
        } else {
            Logger.e("bundle is null");
        }
    }

    /** 后退按钮*/
    @SuppressWarnings("unused")
    public void doBack(View view) {
        finish();
    }

    private void initView() {

    }

    /**
     * 初始化Presenter并请求支付渠道
     */
    private void initData() {
        mPresenter = new PaymentChannelPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        mPresenter.getPaymentChannel(mDealSrc, mCardId);
    }

    public void buildPaymentChannelListCard(List<Channel> data) {

        Card card = initPaymentChannelListCard();
        setPaymentChannelListCard((ListCardProvider) card.getProvider(), data);
        // Each successful reply adds a new card to the list rather than replacing an existing one.
        mListView.getAdapter().add(card, false);

    }

    private Card initPaymentChannelListCard() {
        // Each card gets its own adapter, which setPaymentChannelListCard later fills.
        PaymentChannelAdapter adapter = new PaymentChannelAdapter(PaymentChannelActivity.this);
        ListCardProvider listCardProvider = new Card.Builder(PaymentChannelActivity.this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_payment_channel_items)
                .setAdapter(adapter)
                .setOnItemClickListener(mOnItemClickListener);

        return listCardProvider.endConfig().build();
    }

    public void setPaymentChannelListCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Channel> data) {
        // The cast holds because initPaymentChannelListCard always gives the provider a
        // PaymentChannelAdapter.
        PaymentChannelAdapter adapter = (PaymentChannelAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }

    /**
     * Being a field initializer, the listener already exists when initPaymentChannelListCard
     * attaches it.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 返回所选的支付渠道
            if (PaymentChannelItemView.class.isInstance(view)) {
                PaymentChannelItemView piv = (PaymentChannelItemView)view;

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("channel", piv.getData());
                intent.putExtras(bundle);
                // PaymentActivity handles this result as request code 100 and reads the Channel
                // under the "channel" key.
                setResult(RESULT_OK, intent);

                finish();
            }
        }
    };
}
