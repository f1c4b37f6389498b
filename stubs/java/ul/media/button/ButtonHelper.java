// Stand-in for the in-house helper library's ul.media.button.ButtonHelper (not published): the
// call-to-action button of a post, in the brand colour.
package ul.media.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public final class ButtonHelper {
    private final Context context;

    private ButtonHelper(Context context) {
        this.context = context;
    }

    public static ButtonHelper getInstance(Context context) {
        return new ButtonHelper(context);
    }

    public View getButtonCTAView(String color, String title, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(title);
        button.setTextColor(Color.WHITE);
        try {
            button.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(color)));
        } catch (RuntimeException ignored) {
            // no or unreadable brand colour: default button look
        }
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        button.setLayoutParams(params);
        button.setOnClickListener(listener);
        return button;
    }
}
