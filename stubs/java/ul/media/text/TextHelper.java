// Stand-in for the in-house helper library's ul.media.text.TextHelper (not published): the text and
// HTML blocks of a post.
package ul.media.text;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ul.media.html.HtmlTagHelper;

public final class TextHelper {
    private final Context context;

    private TextHelper(Context context) {
        this.context = context;
    }

    public static TextHelper getInstance(Context context) {
        return new TextHelper(context);
    }

    public View getTextView(String text, Typeface typeface) {
        TextView view = block(typeface);
        view.setText(text);
        return view;
    }

    public View getHtmlTextView(String html, Typeface typeface) {
        TextView view = block(typeface);
        setHtmlTextFormat(html, view);
        return view;
    }

    public void setHtmlTextFormat(String html, TextView textView) {
        HtmlTagHelper tags = new HtmlTagHelper();
        textView.setText(Html.fromHtml(tags.overrideTags(html), null, tags));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private TextView block(Typeface typeface) {
        TextView view = new TextView(context);
        view.setTypeface(typeface);
        view.setTextColor(Color.parseColor("#333333"));
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        view.setLayoutParams(params);
        return view;
    }
}
