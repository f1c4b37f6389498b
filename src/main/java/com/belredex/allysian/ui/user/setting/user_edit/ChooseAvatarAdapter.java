/*
 * ArrayAdapter for a list of avatar image paths. It reuses row views through a holder stored in
 * each row's tag and shows each image with AWSUtils.displayImage. A tap reports the stripped path
 * and the row position to a ListenerChooseAvatar. setDataSource replaces the list, and remove
 * drops the listener.
 */
package com.belredex.allysian.ui.user.setting.user_edit;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.belredex.allysian.R;
import com.belredex.allysian.utils.AWSUtils;

import java.util.List;

class ChooseAvatarAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResourceId;
    private List<String> listImage = null;
    private ListenerChooseAvatar listenerChooseAvatar;

    public ChooseAvatarAdapter(Context context, int layoutResourceId, List<String> data, ListenerChooseAvatar listenerChooseAvatar) {
        super(context, layoutResourceId, data);
        this.listenerChooseAvatar = listenerChooseAvatar;
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.listImage = data;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder = null;

        // New rows are inflated through the context cast to Activity, so the adapter must be built
        // with an Activity context. Recycled rows reuse the holder stored in their tag.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) row.findViewById(R.id.imvPhoto);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // A null entry still gets a click listener, which then passes null as the path.
        if (listImage != null) {
            String pathImage = listImage.get(position);
            if (pathImage != null)
                AWSUtils.displayImage(context, holder.image, pathImage);

            // Example: 'x_300_150.jpg' is displayed as given but reported as 'x.jpg'.
            String finalPathImage = pathImage != null ? pathImage.replace("_300_150", "") : null;
            holder.image.setOnClickListener(v -> {
                listenerChooseAvatar.chooseImage(finalPathImage, position);
            });

        }
        return row;
    }

    static class ViewHolder {
        ImageView image;
    }

    public void remove() {
        this.listenerChooseAvatar = null;
    }

    public void setDataSource(List<String> data) {
        this.listImage = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from listImage rather than from the list given to the superclass, so
        // setDataSource changes what is shown; a null list gives zero rows.
        return listImage != null ? listImage.size() : 0;
    }

    public interface ListenerChooseAvatar {
        void showPhotoAvatar(String avatarUrl, ImageView imgAvatar, float radius);

        void chooseImage(String photoAvatarUrl, int position);
    }
}
