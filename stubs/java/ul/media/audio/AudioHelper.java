// Stand-in for the in-house helper library's ul.media.audio.AudioHelper (not published): the inline
// row of an audio content. Tapping it hands the model to the caller, whose full-screen player (the
// app's AudioPlayerService) does the playing, so nothing plays inline.
package ul.media.audio;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AudioHelper {
    public interface OnAudioClickListener {
        void onAudioClick(AudioModel model);
    }

    private static final AudioHelper INSTANCE = new AudioHelper();

    private AudioHelper() {
    }

    public static AudioHelper getInstance() {
        return INSTANCE;
    }

    public View addAudio(int position, Context context, AudioModel model, String color, OnAudioClickListener listener) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        ImageView play = new ImageView(context);
        play.setImageResource(android.R.drawable.ic_media_play);
        try {
            play.setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN);
        } catch (RuntimeException ignored) {
            // no or unreadable brand colour: the icon keeps its own
        }
        row.addView(play);
        TextView title = new TextView(context);
        title.setText(model.subtitlePost == null ? model.titlePost : model.titlePost + "\n" + model.subtitlePost);
        title.setPadding(pad, 0, 0, 0);
        row.addView(title);
        row.setTag(position);
        row.setOnClickListener(v -> listener.onAudioClick(model));
        return row;
    }

    public void stopAllAudio() {
        // Nothing plays inline.
    }

    public void destroyAll() {
        // No inline players to release.
    }
}
