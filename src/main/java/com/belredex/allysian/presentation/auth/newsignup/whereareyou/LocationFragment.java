/*
 * Shows the location step's screen and passes a tap on the map image up to the host activity, but
 * only while the device is online. The host is captured as the listener in onCreate. After
 * onCreateView inflates the layout, LocationFragment_ViewBinding wires the fields and the click.
 */
package com.belredex.allysian.presentation.auth.newsignup.whereareyou;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belredex.allysian.R;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;

public class LocationFragment extends ParentFragment {

    protected void setBrandingColor(String hashColor){

    }

    /**
     * Callback interface for Location Fragment to notify parent activity
     */
    interface onNextLocationEventListener {
        /**
         * LocationActivity implements this and responds by showing the location consent dialog.
         */
        void nextLocationEvent();
    }
    private onNextLocationEventListener onNextLocationEventListener;

    @BindView(R.id.ic_second_map)
    ImageView ic_second_map;
    @BindView(R.id.tv_content_where_are_you_03)
    TextView tv_content_where_are_you_03;


    /**
     * @return a new instance of {@link LocationFragment}
     */
    public static LocationFragment newInstance() {
        LocationFragment fragment = new LocationFragment();
        Bundle args = new Bundle();
        // The bundle is empty, but setting it means getArguments() returns a bundle rather than
        // null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host activity must implement onNextLocationEventListener, or this cast throws
        // ClassCastException when the fragment is created.
        onNextLocationEventListener = (onNextLocationEventListener) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login_new_second, container, false);
        // Fills the @BindView fields and attaches the click handler; those fields stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.ic_second_map)
    void onButtonNextClick() {
        // When isOnline() returns false the tap is ignored and the flow does not advance.
        if (isOnline()) {
            onNextLocationEventListener.nextLocationEvent();
        }
    }


}
