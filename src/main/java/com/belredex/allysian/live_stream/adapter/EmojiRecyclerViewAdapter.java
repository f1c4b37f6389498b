/*
 * Shows a list of emoji strings in a RecyclerView and passes a tapped emoji to the hosting
 * live-stream activity. Each bound row stores its position as a tag on its text view and uses this
 * adapter as the click listener. onClick reads the tag back to find the string, then calls
 * sendEmoji on whichever of the two activity types hosts the list.
 */
package com.belredex.allysian.live_stream.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belredex.allysian.R;
import com.belredex.allysian.live_stream.ViewLiveStreamActivity;
import com.belredex.allysian.live_stream.YoutubeLiveStreamActivity;
import com.belredex.allysian.ui.base.BaseActivity;

import java.util.List;

public class EmojiRecyclerViewAdapter extends RecyclerView.Adapter<EmojiRecyclerViewAdapter.ViewHolder> implements View.OnClickListener {

    private List<String> mEmojiList;
    private BaseActivity mActivity;

    public EmojiRecyclerViewAdapter(List<String> list, BaseActivity activity) {
        mEmojiList = list;
        mActivity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.inflate_row_emoji, parent, false);
        return new ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.txtEmoji.setText(mEmojiList.get(position));
        // The tag is set again on every bind because RecyclerView reuses rows. onClick casts it
        // back to int; for example, tapping the third row sends mEmojiList.get(2).
        holder.txtEmoji.setTag(position);
        holder.txtEmoji.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return mEmojiList.size();
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        switch (v.getId()) {

            case R.id.txt_emoji:
                // A null activity, or a host of any other BaseActivity type, makes the tap do
                // nothing.
                if(mActivity != null && mActivity instanceof ViewLiveStreamActivity){
                    ((ViewLiveStreamActivity) mActivity).sendEmoji(mEmojiList.get(position));
                }else if(mActivity != null && mActivity instanceof YoutubeLiveStreamActivity){
                    ((YoutubeLiveStreamActivity) mActivity).sendEmoji(mEmojiList.get(position));
                }
                break;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_emoji)
        AppCompatTextView txtEmoji;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
