/*
 * Spinner adapter that shows a privacy name and an optional icon per position. The same layout is
 * inflated for the closed spinner and for the dropdown rows. Names and icons are parallel arrays
 * indexed by position.
 */
package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.belredex.allysian.R;

/**
 * Spinner adapter for live stream privacy options
 *
 */
public class LiveStreamSpinnerAdapter extends ArrayAdapter<String> {
    private int resourceId;
    private String liveStreamPrivacyNames [];
    /**
     * Null means rows show text only. When set, it needs at least as many entries as the names
     * array, or a row past its end throws ArrayIndexOutOfBoundsException.
     */
    private int[] imgResArray = null;

    public LiveStreamSpinnerAdapter(Context context, int textViewResourceId, String[] privacyNames, int[] imgRes) {
        super(context, textViewResourceId, privacyNames);
        this.liveStreamPrivacyNames = privacyNames;
        this.resourceId = textViewResourceId;
        this.imgResArray = imgRes;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A new row is inflated on each call and convertView is not reused.
        View v = inflater.inflate(resourceId, parent, false);

        AppCompatImageView liveStreamImgView = (AppCompatImageView) v.findViewById(R.id.img_privacy_icon);
        AppCompatTextView liveStreamTxtView = (AppCompatTextView) v.findViewById(R.id.tv_privacy_textview);
        RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.relativeLayout);
        // Only the dropdown rows center the contents of their RelativeLayout.
        relativeLayout.setGravity(Gravity.CENTER);
        liveStreamTxtView.setText(liveStreamPrivacyNames[position]);
        if (imgResArray != null) {
            liveStreamImgView.setImageResource(imgResArray[position]);
        }

        return v;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(resourceId, parent, false);

        AppCompatImageView liveStreamImgView = (AppCompatImageView) v.findViewById(R.id.img_privacy_icon);
        AppCompatTextView liveStreamTxtView = (AppCompatTextView) v.findViewById(R.id.tv_privacy_textview);

        liveStreamTxtView.setText(liveStreamPrivacyNames[pos]);
        if (imgResArray != null) {
            liveStreamImgView.setImageResource(imgResArray[pos]);
        }

        return v;
    }
}
