package com.belredex.allysian.presentation.auth.newsignup.wereareyoureferred;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnSuccessListener;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.LocationUpdateEventRequest;
import com.belredex.allysian.event_bus.socket.LocationEvent;
import com.belredex.allysian.event_bus.socket.listener.LocationSocketListener;
import com.belredex.allysian.presentation.auth.newsignup.ParentFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * The "nobody" or "find" choice screen. While it exists, it also reports the device location
 * whenever the socket pushes a location event.
 */
public class FindReferFragment extends ParentFragment {
  @BindView(R.id.iv_seventh_photo) ImageView iv_seventh_photo;

  private onNextEventListener onNextEventListener;
  private FusedLocationProviderClient fusedLocationClient;

  public interface onNextEventListener {
    void nobodyEvent();
    void findEvent();
  }

  public static FindReferFragment newInstance() {
    FindReferFragment fragment = new FindReferFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host activity must implement onNextEventListener, or this cast throws ClassCastException
    // when the fragment is created.
    onNextEventListener = (onNextEventListener) getActivity();
    // updateLocationEvent runs for every location event received while the socket is connected.
    Dependencies.getSocketManager().connect((LocationSocketListener) this::updateLocationEvent);
  }

  private void updateLocationEvent(LocationEvent locationEvent) {
    // Without fine-location permission the event is dropped. Permission is never requested here.
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      // TODO: Consider calling
      //    ActivityCompat#requestPermissions
      // here to request the missing permissions, and then overriding
      //   public void onRequestPermissionsResult(int requestCode, String[] permissions,
      //                                          int[] grantResults)
      // to handle the case where the user grants the permission. See the documentation
      // for ActivityCompat#requestPermissions for more details.
      return;
    }
    // The client is created on first use and reused for later events.
    if (fusedLocationClient == null) fusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
    // The success listener is tied to the activity's lifecycle, so it is removed when the activity
    // stops.
    fusedLocationClient.getLastLocation()
            .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
              @Override
              public void onSuccess(Location location) {
                // Got last known location. In some rare situations this can be null.
                if (location != null)

                {
                  // Logic to handle location object
                  LocationUpdateEventRequest request;

                  // A special_user of 0 is sent as null. Any other value is sent as is.
                  request = new LocationUpdateEventRequest( location.getLatitude(), //lat
                          location.getLongitude(),  //lng
                          locationEvent.getTask_completion_id(),
                          (locationEvent.getSpecial_user() == 0) ? null : locationEvent.getSpecial_user());

                  // The request runs on the io thread. A failure is only printed and is not
                  // retried.
                  Dependencies.getServerAPI().locationUpdateEvent(request)
                          .subscribeOn(Schedulers.io())
                          .observeOn(AndroidSchedulers.mainThread())
                          .subscribe(response -> {
                            Timber.e(">>>>>>>>>>>>>>>>>>>>>>>>>    SUCCESS LOCATION UPDATE");
                          },
                          Throwable::printStackTrace
                  );
                }else {
                  Timber.e(">>>>>>>>>>>>>>>>>>>>>>>>>    LOCATION NULL");
                }
              }
            });
  }


  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_login_new_seventh_find, container, false);
    ButterKnife.bind(this, rootView);
    return rootView;
  }

  @OnClick(R.id.tv_seventh_nobody) void onButtonNobodyClick() {
    onNextEventListener.nobodyEvent();
  }

  @OnClick(R.id.iv_seventh_photo) void onButtonFindClick() {
    onNextEventListener.findEvent();
  }

  @Override
  protected void setBrandingColor(String branding_color) {
    // branding_color must be a form Color.parseColor accepts, such as "#RRGGBB", or it throws
    // IllegalArgumentException.
    iv_seventh_photo.setColorFilter(Color.parseColor(branding_color));
  }

}
