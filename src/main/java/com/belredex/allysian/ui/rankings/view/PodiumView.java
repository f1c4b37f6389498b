package com.belredex.allysian.ui.rankings.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.utils.AWSUtils;

import java.util.List;

/**
 * The top three users on a podium: second place left, first in the middle (raised), third right.
 */
public class PodiumView extends LinearLayout {

    /** Slot index for places 1, 2 and 3. */
    private static final int[] SLOT_OF_PLACE = {1, 0, 2};
    private final ImageView[] avatars = new ImageView[3];
    private final TextView[] names = new TextView[3];

    public PodiumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        float density = getResources().getDisplayMetrics().density;
        for (int slot = 0; slot < 3; slot++) {
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            // The middle slot (first place) stands higher than the other two.
            column.setPadding(0, 0, 0, (int) ((slot == 1 ? 48 : 16) * density));
            int size = (int) ((slot == 1 ? 56 : 44) * density);
            avatars[slot] = new ImageView(context);
            column.addView(avatars[slot], new LayoutParams(size, size));
            names[slot] = new TextView(context);
            names[slot].setGravity(Gravity.CENTER_HORIZONTAL);
            column.addView(names[slot]);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * Users come in place order; slots without a user stay empty.
     */
    public void bindPodiumUsers(List<UserEntity> users) {
        for (int place = 0; place < 3; place++) {
            int slot = SLOT_OF_PLACE[place];
            UserEntity user = users != null && place < users.size() ? users.get(place) : null;
            ((View) avatars[slot].getParent()).setVisibility(user == null ? INVISIBLE : VISIBLE);
            if (user == null) continue;
            names[slot].setText(String.format("%s\n%s", user.first_name == null ? "" : user.first_name,
                    user.last_name == null ? "" : user.last_name));
            String image = TextUtils.isEmpty(user.image_name_small) ? user.image_name : user.image_name_small;
            if (TextUtils.isEmpty(image)) {
                avatars[slot].setImageDrawable(null);
            } else {
                AWSUtils.displayCircularImage(getContext(), avatars[slot], user.image_path, image);
            }
        }
    }
}
