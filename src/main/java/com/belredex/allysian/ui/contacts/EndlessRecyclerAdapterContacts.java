package com.belredex.allysian.ui.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;

/**
 * Endless wrapper for user and contact lists: a loading row at the end asks for the next page.
 */
public class EndlessRecyclerAdapterContacts extends EndlessRecyclerViewAdapter {

    public interface RequestToLoadMoreListener extends EndlessRecyclerViewAdapter.RequestToLoadMoreListener {
    }

    public EndlessRecyclerAdapterContacts(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        super(context, wrapped, listener);
    }
}
