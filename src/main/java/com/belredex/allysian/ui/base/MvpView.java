package com.belredex.allysian.ui.base;

import android.content.Context;

/**
 * Base of every presenter's View interface: a view can always hand out its context.
 */
public interface MvpView {

    Context getContext();
}
