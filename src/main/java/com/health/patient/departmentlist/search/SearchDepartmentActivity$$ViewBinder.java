/*
 * Binds three view fields of a SearchDepartmentActivity and wires the cancel view's click to
 * onCancelBtnClick through a DebouncingOnClickListener. The unbinder keeps the cancel view so it
 * can remove that listener on unbind, after first nulling the three fields.
 */
package com.health.patient.departmentlist.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.seldafen.R;
import com.seldafen.widget.ExEditText;

public class SearchDepartmentActivity$$ViewBinder<T extends SearchDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SearchDepartmentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    target.mSearchInputView = finder.castView(view, R.id.search_ex_edit_text, "field 'mSearchInputView'");
    // The ids here come from three different R classes, so all of them must be present in the
    // activity's layout.
    view = finder.findRequiredView(source, com.galberex.center.R.id.content, "field 'mContentView'");
    target.mContentView = finder.castView(view, com.galberex.center.R.id.content, "field 'mContentView'");
    view = finder.findRequiredView(source, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    target.mNoneTv = finder.castView(view, com.health.im.R.id.none_tv, "field 'mNoneTv'");
    // This view is not stored on the target; it exists only to carry the click method.
    view = finder.findRequiredView(source, com.galberex.center.R.id.search_cancel, "method 'onCancelBtnClick'");
    // Stored so that unbind can detach the listener later, since the target has no field for this
    // view.
    unbinder.cancelView = view;
    // ButterKnife's debouncing listener drops clicks that arrive too close together, so a quick
    // double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchDepartmentActivity> implements Unbinder {
    private T target;

    View cancelView;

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
      target.mSearchInputView = null;
      target.mContentView = null;
      target.mNoneTv = null;

      // Clearing the listener releases the anonymous class, which holds a reference to the target.
      cancelView.setOnClickListener(null);
    }
  }
}
