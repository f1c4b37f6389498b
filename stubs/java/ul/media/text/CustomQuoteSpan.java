// Stand-in for the in-house helper library's ul.media.text.CustomQuoteSpan (not published): a quote
// drawn with a background, a quote image in the margin of its first line and a stripe below it.
package ul.media.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

public class CustomQuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {
    private final int backgroundColor;
    private final int stripeColor;
    private final float stripeWidth;
    private final float gap;
    private final Bitmap quoteImage;

    public CustomQuoteSpan(int backgroundColor, int stripeColor, float stripeWidth, float gap, Bitmap quoteImage) {
        this.backgroundColor = backgroundColor;
        this.stripeColor = stripeColor;
        this.stripeWidth = stripeWidth;
        this.gap = gap;
        this.quoteImage = quoteImage;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return (int) (stripeWidth + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        boolean firstLine = ((Spanned) text).getSpanStart(this) == start;
        if (firstLine && quoteImage != null) {
            float side = Math.min(stripeWidth, bottom - top);
            c.drawBitmap(quoteImage, null, new RectF(x, top, x + dir * side, top + side), p);
            return;
        }
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(stripeColor);
        float center = x + dir * stripeWidth / 2;
        c.drawRect(Math.min(center, center + dir * stripeWidth / 5), top, Math.max(center, center + dir * stripeWidth / 5), bottom, p);
        p.setStyle(style);
        p.setColor(color);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        if (backgroundColor == 0) {
            return;
        }
        int color = p.getColor();
        p.setColor(backgroundColor);
        c.drawRect(left, top, right, bottom, p);
        p.setColor(color);
    }
}
