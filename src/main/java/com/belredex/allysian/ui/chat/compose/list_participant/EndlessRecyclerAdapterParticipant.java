package com.belredex.allysian.ui.chat.compose.list_participant;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;

/**
 * Endless wrapper for the participant list of a tag: a loading row at the end asks for the next
 * page.
 */
public class EndlessRecyclerAdapterParticipant extends EndlessRecyclerViewAdapter {

    public interface RequestToLoadMoreListener extends EndlessRecyclerViewAdapter.RequestToLoadMoreListener {
    }

    public EndlessRecyclerAdapterParticipant(Context context, RecyclerView.Adapter wrapped, RequestToLoadMoreListener listener) {
        super(context, wrapped, listener);
    }
}
