/*
 * Binds the list view and the page status view of a DepartmentDetailActivity to views found in the
 * given source, and returns an unbinder that later sets both fields back to null. Each view is
 * looked up as required and then cast to the field's type, in declaration order.
 */
package com.health.patient.departmentlist.detail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dexafree.materialList.view.MaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.galberex.center.R;

public class DepartmentDetailActivity$$ViewBinder<T extends DepartmentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DepartmentDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.material_list_view, "field 'mMaterialListView'");
    target.mMaterialListView = finder.castView(view, R.id.material_list_view, "field 'mMaterialListView'");
    // The status view's id comes from a different R class than the list view's, so both layouts'
    // ids must resolve in the inflated content.
    view = finder.findRequiredView(source, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    target.mPageNullOrErrorView = finder.castView(view, com.seldafen.R.id.page_status_view, "field 'mPageNullOrErrorView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepartmentDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding a second time throws, because the first call already dropped the target
      // reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target makes unbind one-shot and stops the unbinder from keeping the activity
      // alive.
      target = null;
    }

    protected void unbind(T target) {
      target.mMaterialListView = null;
      target.mPageNullOrErrorView = null;
    }
  }
}
