/*
 * bind returns an InnerUnbinder holding the activity, whose unbind nulls both fields and then
 * drops the activity, so a second unbind throws.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Looks up the channel list and the no-payment prompt and assigns them to the activity's fields.
 */
public class PaymentChannelActivity$$ViewBinder<T extends PaymentChannelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    PaymentChannelActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing, and the string names the field in that error.
    view = finder.findRequiredView(source, R.id.counseling_price_settings_view, "field 'mListView'");
    // The id and the field name differ, so renaming either one means changing this line.
    target.mListView = finder.castView(view, R.id.counseling_price_settings_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_payment, "field 'noPayment'");
    target.noPayment = finder.castView(view, R.id.no_payment, "field 'noPayment'");
    return unbinder;
  }

  /**
   * Protected so a binder for a subclass can supply an unbinder that also clears the subclass's
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentChannelActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
      target.noPayment = null;
    }
  }
}
