/*
 * Shows virtual office figures from a VirtualOfficeResponse inside a scroll view: volume,
 * commissions, affiliate counts and customer counts. After inflation the child views are bound,
 * and each of the three segmented tab groups gets a listener. When a tab is checked, that listener
 * copies the matching values from the stored response into its text views.
 * showVirtualOfficeResponseUi stores the response, fills the commission texts, and checks a
 * default tab in each group, which drives those listeners. Until a response has been stored, the
 * listeners do nothing.
 */
package com.belredex.allysian.ui.user;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;

import info.hoang8f.android.segmented.SegmentedGroup;

public class VirtualOfficeLayout extends ScrollView {
    @BindView(R.id.layoutVirtual)
    LinearLayout layoutVirtual;
    @BindView(R.id.segmentedTabsVolume)
    SegmentedGroup segmentedTabsVolume;


    @BindView(R.id.txtVolumePowerLeg)
    TextView txtVolumePowerLeg;
    @BindView(R.id.txtVolumePayLeg)
    TextView txtVolumePayLeg;
    @BindView(R.id.txtVolumeTotalVolume)
    TextView txtVolumeTotalVolume;
    @BindView(R.id.txtCommissionThisMonth)
    TextView txtCommissionThisMonth;
    @BindView(R.id.txtCommissionThisWeek)
    TextView txtCommissionThisWeek;
    @BindView(R.id.txtCommissionToDate)
    TextView txtCommissionToDate;
    @BindView(R.id.segmentedTabsAffiliate)
    SegmentedGroup segmentedTabsAffiliate;
    @BindView(R.id.segmentedTabsCustomer)
    SegmentedGroup segmentedTabsCustomer;
    @BindView(R.id.txtAffiliatePowerLeg)
    TextView txtAffiliatePowerLeg;
    @BindView(R.id.txtAffiliatePayLeg)
    TextView txtAffiliatePayLeg;
    @BindView(R.id.txtAffiliateTotalAffiliates)
    TextView txtAffiliateTotalAffiliates;
    @BindView(R.id.txtCustomerThisMonth)
    TextView txtCustomerThisMonth;
    @BindView(R.id.txtCustomerThisWeek)
    TextView txtCustomerThisWeek;
    @BindView(R.id.txtCustomerToDate)
    TextView txtCustomerToDate;
    @BindView(R.id.txtCustomerTotalCustomers)
    TextView txtCustomerTotalCustomers;

    /**
     * Holds the last response passed to showVirtualOfficeResponseUi. It is null before the first
     * call, and the tab listeners treat null as nothing to show.
     */
    private VirtualOfficeResponse virtualOfficeResponse;

    /**
     * Only the inflation constructor exists. The fields stay unbound until onFinishInflate runs.
     */
    public VirtualOfficeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come first because the setup methods attach listeners to the bound tab
        // groups.
        ButterKnife.bind(this);
        setupSegmentedControlVolume();
        setupSegmentedControlAffiliate();
        setupSegmentedControlCustomer();
    }

    public void showVirtualOfficeResponseUi(@NonNull VirtualOfficeResponse virtualOfficeResponse) {
        layoutVirtual.setVisibility(VISIBLE);
        // The response is stored before any tab is checked, because checking a tab runs a listener
        // that reads this field.
        this.virtualOfficeResponse = virtualOfficeResponse;
        VirtualOfficeResponse.Commissions commissions = this.virtualOfficeResponse.commissions;
        // Commission texts are updated only when a value is non-empty. An empty or null value
        // leaves whatever the view showed before, whereas the tab values fall back to "0".
        if (commissions != null) {
            if (!TextUtils.isEmpty(commissions.thisMonth)) {
                txtCommissionThisMonth.setText(commissions.thisMonth);
            }


            if (!TextUtils.isEmpty(commissions.toDate)) {
                txtCommissionToDate.setText(commissions.toDate);
            }
            if (!TextUtils.isEmpty(commissions.thisWeek)) {
                txtCommissionThisWeek.setText(commissions.thisWeek);
            }
        }
        // Selects the default tab in each group. Each group is cleared first so that checking the
        // default tab always runs that group's listener, even if it was already checked.
        segmentedTabsVolume.clearCheck();
        RadioButton rbThisWeek = ButterKnife.findById(segmentedTabsVolume, R.id.rbThisWeek);
        rbThisWeek.setChecked(true);

        segmentedTabsAffiliate.clearCheck();
        RadioButton rbSponsor = ButterKnife.findById(segmentedTabsAffiliate, R.id.rbSponsors);
        rbSponsor.setChecked(true);

        segmentedTabsCustomer.clearCheck();
        // The customer group reuses the id rbSponsors. Searching inside this group returns its own
        // button, not the affiliate group's button with the same id.
        RadioButton rbCustomerSponsor = ButterKnife.findById(segmentedTabsCustomer, R.id.rbSponsors);
        rbCustomerSponsor.setChecked(true);
    }

    private void setupSegmentedControlVolume() {
        // clearCheck also reports a change with checkedId -1. That falls through to default and
        // leaves the texts unchanged.
        segmentedTabsVolume.setOnCheckedChangeListener((group, checkedId) -> {
            if (virtualOfficeResponse == null || virtualOfficeResponse.volume == null) {
                return;
            }
            VirtualOfficeResponse.Volume volume = virtualOfficeResponse.volume;
            switch (checkedId) {
                case R.id.rbThisWeek:
                    // If a period object is missing, the three texts keep their earlier values. An
                    // empty string in a present period shows "0". For example, powerLeg "120" with
                    // payLeg "" displays 120 and 0.
                    if (volume.thisWeek != null) {
                        VirtualOfficeResponse.Volume.ThisWeek thisWeek = volume.thisWeek;
                        txtVolumePowerLeg.setText(!TextUtils.isEmpty(thisWeek.powerLeg) ? thisWeek.powerLeg : "0");
                        txtVolumePayLeg.setText(!TextUtils.isEmpty(thisWeek.payLeg) ? thisWeek.payLeg : "0");
                        txtVolumeTotalVolume.setText(!TextUtils.isEmpty(thisWeek.uniLevel) ? thisWeek.uniLevel : "0");
                    }
                    break;
                case R.id.rbThisMonth:
                    if (volume.thisMonth != null) {
                        VirtualOfficeResponse.Volume.ThisMonth thisMonth = volume.thisMonth;
                        txtVolumePowerLeg.setText(!TextUtils.isEmpty(thisMonth.powerLeg) ? thisMonth.powerLeg : "0");
                        txtVolumePayLeg.setText(!TextUtils.isEmpty(thisMonth.payLeg) ? thisMonth.payLeg : "0");
                        txtVolumeTotalVolume.setText(!TextUtils.isEmpty(thisMonth.uniLevel) ? thisMonth.uniLevel : "0");
                    }
                    break;
                case R.id.rbToDate:
                    if (volume.toDate != null) {
                        VirtualOfficeResponse.Volume.ToDate toDate = volume.toDate;
                        txtVolumePowerLeg.setText(!TextUtils.isEmpty(toDate.powerLeg) ? toDate.powerLeg : "0");
                        txtVolumePayLeg.setText(!TextUtils.isEmpty(toDate.payLeg) ? toDate.payLeg : "0");
                        txtVolumeTotalVolume.setText(!TextUtils.isEmpty(toDate.uniLevel) ? toDate.uniLevel : "0");
                    }
                    break;
                default:
                    break;
            }
        });
    }

    private void setupSegmentedControlAffiliate() {
        segmentedTabsAffiliate.setOnCheckedChangeListener((group, checkedId) -> {
            // There is only a null check on affiliateCount as a whole. Each tab then reads its own
            // three strings, and any empty string becomes "0".
            if (virtualOfficeResponse == null || virtualOfficeResponse.affiliateCount == null) {
                return;
            }
            VirtualOfficeResponse.AffiliateCount affiliateCount = virtualOfficeResponse.affiliateCount;
            switch (checkedId) {
                case R.id.rbSponsors:
                    // The Sponsors tab shows the sponsored power leg, pay leg and total. The
                    // Unilevel and Binary cases follow the same pattern with their own fields.
                    txtAffiliatePowerLeg.setText(!TextUtils.isEmpty(affiliateCount.sponsoredPowerLeg) ? affiliateCount.sponsoredPowerLeg : "0");
                    txtAffiliatePayLeg.setText(!TextUtils.isEmpty(affiliateCount.sponsoredPayLeg) ? affiliateCount.sponsoredPayLeg : "0");
                    txtAffiliateTotalAffiliates.setText(!TextUtils.isEmpty(affiliateCount.sponsoredTotal) ? affiliateCount.sponsoredTotal : "0");
                    break;
                case R.id.rbUnilevel:
                    txtAffiliatePowerLeg.setText(!TextUtils.isEmpty(affiliateCount.uniLevelPowerLeg) ? affiliateCount.uniLevelPowerLeg : "0");
                    txtAffiliatePayLeg.setText(!TextUtils.isEmpty(affiliateCount.uniLevelPayLeg) ? affiliateCount.uniLevelPayLeg : "0");
                    txtAffiliateTotalAffiliates.setText(!TextUtils.isEmpty(affiliateCount.uniLevelTotal) ? affiliateCount.uniLevelTotal : "0");
                    break;
                case R.id.rbBinary:
                    txtAffiliatePowerLeg.setText(!TextUtils.isEmpty(affiliateCount.binaryPowerLeg) ? affiliateCount.binaryPowerLeg : "0");
                    txtAffiliatePayLeg.setText(!TextUtils.isEmpty(affiliateCount.binaryPayLeg) ? affiliateCount.binaryPayLeg : "0");
                    txtAffiliateTotalAffiliates.setText(!TextUtils.isEmpty(affiliateCount.binaryTotal) ? affiliateCount.binaryTotal : "0");
                    break;
                default:
                    break;
            }

        });
    }

    private void setupSegmentedControlCustomer() {
        segmentedTabsCustomer.setOnCheckedChangeListener((group, checkedId) -> {
            // Customer counts fill four texts per tab instead of three, adding the total customers
            // value.
            if (virtualOfficeResponse == null || virtualOfficeResponse.customerCount == null) {
                return;
            }
            VirtualOfficeResponse.CustomerCount customerCount = virtualOfficeResponse.customerCount;
            switch (checkedId) {
                case R.id.rbSponsors:
                    // A tab switch overwrites all four texts at once, so values from the previous
                    // tab never linger. For example, choosing Binary after Sponsors replaces every
                    // figure, and any missing value becomes "0".
                    txtCustomerThisWeek.setText(!TextUtils.isEmpty(customerCount.sponsoredThisWeek) ? customerCount.sponsoredThisWeek : "0");
                    txtCustomerThisMonth.setText(!TextUtils.isEmpty(customerCount.sponsoredThisMonth) ? customerCount.sponsoredThisMonth : "0");
                    txtCustomerToDate.setText(!TextUtils.isEmpty(customerCount.sponsoredToDate) ? customerCount.sponsoredToDate : "0");
                    txtCustomerTotalCustomers.setText(!TextUtils.isEmpty(customerCount.sponsoredTotalCustomers) ? customerCount.sponsoredTotalCustomers : "0");
                    break;
                case R.id.rbUnilevel:
                    txtCustomerThisWeek.setText(!TextUtils.isEmpty(customerCount.uniLevelThisWeek) ? customerCount.uniLevelThisWeek : "0");
                    txtCustomerThisMonth.setText(!TextUtils.isEmpty(customerCount.uniLevelThisMonth) ? customerCount.uniLevelThisMonth : "0");
                    txtCustomerToDate.setText(!TextUtils.isEmpty(customerCount.uniLevelToDate) ? customerCount.uniLevelToDate : "0");
                    txtCustomerTotalCustomers.setText(!TextUtils.isEmpty(customerCount.uniLevelTotal) ? customerCount.uniLevelTotal : "0");
                    break;
                case R.id.rbBinary:
                    txtCustomerThisWeek.setText(!TextUtils.isEmpty(customerCount.binaryThisWeek) ? customerCount.binaryThisWeek : "0");
                    txtCustomerThisMonth.setText(!TextUtils.isEmpty(customerCount.binaryThisMonth) ? customerCount.binaryThisMonth : "0");
                    txtCustomerToDate.setText(!TextUtils.isEmpty(customerCount.binaryToDate) ? customerCount.binaryToDate : "0");
                    txtCustomerTotalCustomers.setText(!TextUtils.isEmpty(customerCount.binaryTotal) ? customerCount.binaryTotal : "0");
                    break;
                default:
                    break;
            }
        });
    }
}
