// Plain stand-in for the Branch deep-link SDK (its service cannot be had): no network, no key; a
// session hands back the deep link's own query parameters at once.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static final Branch INSTANCE = new Branch();

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    public static Branch getAutoInstance(Context context) {
        return INSTANCE;
    }

    public static Branch getInstance() {
        return INSTANCE;
    }

    public static Branch getInstance(Context context) {
        return INSTANCE;
    }

    /** Holds no identity, so there is nothing to forget. */
    public void logout() {
    }

    /** Calls the listener on the calling thread with the link's query parameters (Uri, else the activity's intent data). */
    public void initSession(BranchReferralInitListener callback, Uri data, Activity activity) {
        Uri link = data != null ? data : activity != null && activity.getIntent() != null ? activity.getIntent().getData() : null;
        JSONObject params = new JSONObject();
        try {
            if (link == null) {
                params.put("+clicked_branch_link", false);
            } else {
                if (link.isHierarchical()) {
                    for (String name : link.getQueryParameterNames()) {
                        params.put(name, link.getQueryParameter(name));
                    }
                }
                params.put("+clicked_branch_link", true);
                params.put("~referring_link", link.toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        if (callback != null) {
            callback.onInitFinished(params, null);
        }
    }
}
