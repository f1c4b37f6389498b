// Stand-in for the in-house helper library's ul.media.html.HtmlTagHelper (not published): renames
// list tags so that Html.fromHtml hands them to this TagHandler, which writes bullets and numbers.
package ul.media.html;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

public class HtmlTagHelper implements Html.TagHandler {
    private static final String UL = "ul_list";
    private static final String OL = "ol_list";
    private static final String LI = "li_item";
    // One entry per open list: -1 for a bullet list, else the last number used.
    private final Deque<Integer> lists = new ArrayDeque<>();

    public String overrideTags(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("(?i)<(/?)ul\\b", "<$1" + UL)
                .replaceAll("(?i)<(/?)ol\\b", "<$1" + OL)
                .replaceAll("(?i)<(/?)li\\b", "<$1" + LI);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (UL.equalsIgnoreCase(tag) || OL.equalsIgnoreCase(tag)) {
            if (opening) {
                lists.push(UL.equalsIgnoreCase(tag) ? -1 : 0);
            } else if (!lists.isEmpty()) {
                lists.pop();
            }
            newLine(output);
        } else if (LI.equalsIgnoreCase(tag)) {
            newLine(output);
            if (opening) {
                StringBuilder indent = new StringBuilder();
                for (int i = 1; i < lists.size(); i++) {
                    indent.append("    ");
                }
                int number = lists.isEmpty() ? -1 : lists.pop();
                if (number >= 0) {
                    lists.push(++number);
                    output.append(indent).append(String.valueOf(number)).append(". ");
                } else {
                    lists.push(-1);
                    output.append(indent).append("\u2022 ");
                }
            }
        }
    }

    private static void newLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
