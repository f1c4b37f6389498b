/*
 * Checks a code against the server through ServerAPI.verifyAccessCode on the io scheduler and
 * delivers the result on the main thread to the bound View. On success it stores response.tenant
 * and a fixed server address in PortalProduct before calling verifyPlanetFinished(true); otherwise
 * it calls verifyPlanetFinished(false). A network error dismisses the dialog and shows a toast.
 * Each subscription is added to the subscriptions inherited from Presenter.
 */
package com.belredex.allysian.presentation.auth;

import android.widget.Toast;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.client.PortalProduct;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class SelectingPlanetPresenter extends Presenter<SelectingPlanetPresenter.View> {
    private ServerAPI serverAPITenants;

    public SelectingPlanetPresenter() {
        serverAPITenants = Dependencies.getServerAPI();
    }

    void verifyPlanet(String nameTenant) {
        // The view is captured once per call, so the null checks inside the callbacks test this
        // captured value, not whatever view is bound when the response arrives.
        final View view = view();

        if (view != null) {
            view.showProgressDialog();
        }

        subscriptions.add(
                serverAPITenants.verifyAccessCode(nameTenant)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (view != null) {
                                if (response.success) {
                                    PortalProduct.setTenantName(response.tenant);
                                    // Both values are set before verifyPlanetFinished(true), so
                                    // the activity's Dependencies.init that follows sees them.
                                    PortalProduct.setServerAddress("https://tenant-server.example/");
                                    view.verifyPlanetFinished(true);
                                } else {
                                    view.verifyPlanetFinished(false);
                                }
                            }
                        }, error -> {
                            if (view != null) {
                                view.dismissProgressDialog();
                                Toast.makeText(view.getContext(), R.string.title_popup_error, Toast.LENGTH_SHORT).show();
                            }
                        }));
    }


    /**
     * Callbacks SelectingPlanetActivity implements so the presenter can drive the dialog and the
     * result handling.
     */
    public interface View extends MvpView {
        void verifyPlanetFinished(boolean result);

        void showProgressDialog();

        void dismissProgressDialog();
    }
}
