/*
 * Fills the view fields of a VirtualOfficeLayout from its view tree and later clears them,
 * following the ButterKnife Unbinder contract. The constructor resolves each of the seventeen
 * fields by resource id under the source view and checks that each found view has the expected
 * class. unbind then drops every reference and marks itself spent by nulling target. Both must run
 * on the UI thread, as the annotations state, and unbind may run only once per binding.
 */
package com.belredex.allysian.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belredex.allysian.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class VirtualOfficeLayout_ViewBinding implements Unbinder {
  /**
   * Holds the bound layout until unbind; null afterwards is the marker that the bindings were
   * already cleared.
   */
  private VirtualOfficeLayout target;

  @UiThread
  public VirtualOfficeLayout_ViewBinding(VirtualOfficeLayout target) {
    // Passing the layout as its own source means every lookup searches the layout's own children,
    // so VirtualOfficeLayout must itself be a View.
    this(target, target);
  }

  @UiThread
  public VirtualOfficeLayout_ViewBinding(VirtualOfficeLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view has another class, so a layout missing any one id fails the
    // whole binding at construction.
    target.txtCommissionToDate = Utils.findRequiredViewAsType(source, R.id.txtCommissionToDate, "field 'txtCommissionToDate'", TextView.class);
    target.txtCommissionThisMonth = Utils.findRequiredViewAsType(source, R.id.txtCommissionThisMonth, "field 'txtCommissionThisMonth'", TextView.class);
    target.txtCommissionThisWeek = Utils.findRequiredViewAsType(source, R.id.txtCommissionThisWeek, "field 'txtCommissionThisWeek'", TextView.class);
    // The three segmented groups are bound like the text views but typed as SegmentedGroup from
    // the segmented control library.
    target.segmentedTabsVolume = Utils.findRequiredViewAsType(source, R.id.segmentedTabsVolume, "field 'segmentedTabsVolume'", SegmentedGroup.class);
    target.txtVolumePowerLeg = Utils.findRequiredViewAsType(source, R.id.txtVolumePowerLeg, "field 'txtVolumePowerLeg'", TextView.class);
    target.txtVolumePayLeg = Utils.findRequiredViewAsType(source, R.id.txtVolumePayLeg, "field 'txtVolumePayLeg'", TextView.class);
    target.txtVolumeTotalVolume = Utils.findRequiredViewAsType(source, R.id.txtVolumeTotalVolume, "field 'txtVolumeTotalVolume'", TextView.class);
    target.segmentedTabsAffiliate = Utils.findRequiredViewAsType(source, R.id.segmentedTabsAffiliate, "field 'segmentedTabsAffiliate'", SegmentedGroup.class);
    target.txtAffiliatePowerLeg = Utils.findRequiredViewAsType(source, R.id.txtAffiliatePowerLeg, "field 'txtAffiliatePowerLeg'", TextView.class);
    target.txtAffiliatePayLeg = Utils.findRequiredViewAsType(source, R.id.txtAffiliatePayLeg, "field 'txtAffiliatePayLeg'", TextView.class);
    target.txtAffiliateTotalAffiliates = Utils.findRequiredViewAsType(source, R.id.txtAffiliateTotalAffiliates, "field 'txtAffiliateTotalAffiliates'", TextView.class);
    target.segmentedTabsCustomer = Utils.findRequiredViewAsType(source, R.id.segmentedTabsCustomer, "field 'segmentedTabsCustomer'", SegmentedGroup.class);
    target.txtCustomerThisWeek = Utils.findRequiredViewAsType(source, R.id.txtCustomerThisWeek, "field 'txtCustomerThisWeek'", TextView.class);
    target.txtCustomerThisMonth = Utils.findRequiredViewAsType(source, R.id.txtCustomerThisMonth, "field 'txtCustomerThisMonth'", TextView.class);
    target.txtCustomerToDate = Utils.findRequiredViewAsType(source, R.id.txtCustomerToDate, "field 'txtCustomerToDate'", TextView.class);
    target.txtCustomerTotalCustomers = Utils.findRequiredViewAsType(source, R.id.txtCustomerTotalCustomers, "field 'txtCustomerTotalCustomers'", TextView.class);
    target.layoutVirtual = Utils.findRequiredViewAsType(source, R.id.layoutVirtual, "field 'layoutVirtual'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualOfficeLayout target = this.target;
    // A second unbind throws here instead of silently nulling fields that a later binding may have
    // set.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call hits the check above.
    this.target = null;

    // Nulling the fields stops the layout from keeping the views referenced after unbinding.
    target.txtCommissionToDate = null;
    target.txtCommissionThisMonth = null;
    target.txtCommissionThisWeek = null;
    target.segmentedTabsVolume = null;
    target.txtVolumePowerLeg = null;
    target.txtVolumePayLeg = null;
    target.txtVolumeTotalVolume = null;
    target.segmentedTabsAffiliate = null;
    target.txtAffiliatePowerLeg = null;
    target.txtAffiliatePayLeg = null;
    target.txtAffiliateTotalAffiliates = null;
    target.segmentedTabsCustomer = null;
    target.txtCustomerThisWeek = null;
    target.txtCustomerThisMonth = null;
    target.txtCustomerToDate = null;
    target.txtCustomerTotalCustomers = null;
    target.layoutVirtual = null;
  }
}
