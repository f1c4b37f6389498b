// Stand-in for the in-house helper library's ul.ui.ListViewWithPosition (not published): a ListView
// whose computeVerticalScrollOffset() is public and in pixels, from the heights of rows seen so far.
package ul.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

public class ListViewWithPosition extends ListView {
    private final SparseIntArray rowHeights = new SparseIntArray();

    public ListViewWithPosition(Context context) {
        super(context);
    }

    public ListViewWithPosition(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int computeVerticalScrollOffset() {
        View first = getChildAt(0);
        if (first == null) {
            return 0;
        }
        int firstPosition = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            rowHeights.put(firstPosition + i, getChildAt(i).getHeight());
        }
        int offset = -first.getTop();
        for (int i = 0; i < firstPosition; i++) {
            offset += rowHeights.get(i) + getDividerHeight();
        }
        return offset;
    }
}
