// Stand-in for the in-house helper library's ul.media.youtube.YoutubeHelper (not published). The
// YouTube player API cannot be had: the block is a link that opens the video outside the app.
package ul.media.youtube;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ul.media.youtube.helpers.OnCompleteListener;

public final class YoutubeHelper {
    private final Context context;

    private YoutubeHelper(Context context) {
        this.context = context;
    }

    public static YoutubeHelper getInstance(Context context) {
        return new YoutubeHelper(context);
    }

    public View getYoutubeView(String videoId, FragmentManager fragmentManager, String apiKey, OnCompleteListener listener) {
        Uri uri = Uri.parse("https://www.youtube.com/watch?v=" + videoId);
        TextView link = new TextView(context);
        link.setText("\u25B6 " + uri);
        link.setTextColor(Color.BLUE);
        link.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        link.setPadding(pad, pad, pad, pad);
        link.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        link.setTag(videoId);
        link.setOnClickListener(v -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException ignored) {
                // nothing on the device opens web links
            }
        });
        return link;
    }
}
