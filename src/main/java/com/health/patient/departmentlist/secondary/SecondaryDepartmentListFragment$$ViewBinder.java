/*
 * Binds the fragment's RecyclerView from an inflated layout and clears it again on unbind. bind
 * looks up the required list view, casts it and assigns it to the target's field. It then returns
 * an unbinder that may be used only once.
 */
package com.health.patient.departmentlist.secondary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.galberex.center.R;

/**
 * ViewBinder for SecondaryDepartmentListFragment
 */

public class SecondaryDepartmentListFragment$$ViewBinder<T extends SecondaryDepartmentListFragment> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is expected to fail when the layout lacks this id. The string names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.secondary_department_list_view, "field 'mRecyclerListView'");
    target.mRecyclerListView = finder.castView(view, R.id.secondary_department_list_view, "field 'mRecyclerListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecondaryDepartmentListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerListView = null;
    }
  }
}
