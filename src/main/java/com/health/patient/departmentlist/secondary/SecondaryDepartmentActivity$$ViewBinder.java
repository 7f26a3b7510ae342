/*
 * Finds the page status view and the content container in the given source, casts them and stores
 * them in the activity's two fields; the returned unbinder clears both fields again.
 */
package com.health.patient.departmentlist.secondary;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * Looks up the status view and the list container and assigns them to the activity's fields.
 */
public class SecondaryDepartmentActivity$$ViewBinder<T extends SecondaryDepartmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SecondaryDepartmentActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent, and the quoted field name goes into that
    // error message.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mContentView = finder.castView(view, R.id.content, "field 'mContentView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecondaryDepartmentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference keeps the unbinder from holding on to the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mPageNullOrErrorView = null;
      target.mContentView = null;
    }
  }
}
