package com.belredex.allysian.live_stream;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

/**
 * The most recent recorded stream: reports how many viewers are still marked online on its
 * Firebase node (named by its video id).
 */
public class MostRecentVideoPresenter extends Presenter<MostRecentVideoPresenter.View> {

    private final MostRecentVideoActivity activity;
    private Query onlineQuery;
    private ValueEventListener onlineListener;

    public MostRecentVideoPresenter(MostRecentVideoActivity activity, View view) {
        this.activity = activity;
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);
        if (activity.mFetchLiveStreamResponse == null) return;
        if (onlineQuery != null && onlineListener != null) {
            onlineQuery.removeEventListener(onlineListener);
        }
        onlineQuery = FirebaseDatabase.getInstance().getReference().child(activity.mFetchLiveStreamResponse.getVideoId())
                .child("User").orderByChild("onlineStatus").equalTo(true);
        onlineListener = onlineQuery
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        View v = view();
                        if (v != null) v.liveUserCount((int) snapshot.getChildrenCount());
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    @Override
    public void unbindView(View view) {
        if (onlineQuery != null) onlineQuery.removeEventListener(onlineListener);
        super.unbindView(view);
    }

    public interface View extends MvpView {

        void showLoadingLoginUi();

        void hideLoadingLoginUi();

        void liveUserCount(int count);
    }
}
