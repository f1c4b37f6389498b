/*
 * Base fragment for the sign-up screens. Each time its view is created, it loads the white-label
 * main branding color and hands it to the subclass through setBrandingColor. It also offers a
 * toast helper and a connectivity check, and keeps its instance across configuration changes.
 */
package com.belredex.allysian.presentation.auth.newsignup;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.domain.interactor.wl_settings.GetBrandingColor;

public abstract class ParentFragment extends Fragment {

    private GetBrandingColor getBrandingColor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives activity recreation, but onViewCreated still runs for
        // each new view, so the branding color is applied again.
        setRetainInstance(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(getContext());
        // A new repository and use case are built for each created view rather than injected.
        getBrandingColor = new GetBrandingColor(whiteLabelDataRepository, new JobExecutor(), new UIThread());


        getBrandingColor.execute(new DefaultSubscriber<String>(){
            @Override
            public void onNext(String brandingColorMain) {
                super.onNext(brandingColorMain);
                // Subclasses get the color string as GetBrandingColor delivers it and must apply
                // it themselves. On error nothing is called, so the default styling stays.
                setBrandingColor(brandingColorMain);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        });
    }

    protected abstract void setBrandingColor(String brandingColorMain);
    /**
     * ON Resume life cycle
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On Pause life cycle
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Simple method for showing toast message
     */
    protected void showToastMessage(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true when the active network is connected or connecting. With no active network, or
     * a disconnected one, it shows the connection error toast and returns false. It needs an
     * attached activity, because getActivity() supplies the system service.
     */
    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (isConnected != true)
            showToastMessage(getString(R.string.internet_connection_error));
        return isConnected;
    }

}
