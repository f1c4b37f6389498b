package com.belredex.allysian.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.fcm.FcmListenerService;
import com.belredex.allysian.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Steps that several chat tests take: the chat tab, a chat push from someone else, the rows shown. */
public final class ChatSteps {
    private ChatSteps() {
    }

    /** Taps the chat tab of the main screen and returns the screen it shows. */
    public static Activity openChatTab(Phone phone) {
        MainActivity main = (MainActivity) phone.current();
        ViewGroup tabs = main.getTabWidget();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i).findViewById(R.id.flChat) != null) phone.tap(tabs.getChildAt(i));
        }
        return main.getLocalActivityManager().getCurrentActivity();
    }

    /** A chat message from another user reaches the phone as a push. */
    public static void push(Phone phone, Api from, String text, Integer groupId) {
        JsonObject message = new JsonObject();
        message.addProperty("from", from.userId);
        message.addProperty("message", text);
        if (groupId != null) message.addProperty("groupId", groupId);
        Robolectric.setupService(FcmListenerService.class)
                .onMessageReceived(new RemoteMessage(Collections.singletonMap("chat_message", message.toString())));
        phone.settle();
    }

    /**
     * Makes a group chat as a user does (the tenant must let users start chats): the chat tab's
     * add button, the contacts picked, a name; returns the group's key and goes back to the list.
     */
    public static int makeGroup(Phone phone, String name, String... contacts) {
        phone.tap(openChatTab(phone).findViewById(R.id.imgAdd));
        for (String contact : contacts) tapRow(phone, R.id.rvContacts, contact);
        ((TextView) phone.current().findViewById(R.id.edtGroupName)).setText(name);
        int group = phone.tap(R.id.btn_create_chat).getIntent().getIntExtra("groupId", 0);
        phone.back();
        return group;
    }

    /** One user adds another as a contact, through the backend as his app would. */
    public static void addContact(Api from, String userId) throws java.io.IOException {
        JsonObject add = new JsonObject();
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        users.add(userId);
        add.add("users", users);
        from.send("POST", "api/users/" + from.userId + "/contacts", add);
    }

    /**
     * Someone says something in a chat room (v1) while the user is on the main screen; the user
     * taps the banner that shows it. Returns the conversation it opens.
     */
    public static Activity openRoomByBanner(Phone phone, Api from, String roomId, String text) throws java.io.IOException {
        MainActivity main = (MainActivity) phone.current();
        from.say(roomId, text);
        phone.settle();
        return phone.tap(main.getLocalActivityManager().getCurrentActivity().findViewById(R.id.chatNotification).findViewById(R.id.llMessage));
    }

    /** Long-presses the message of a conversation (v1) that shows the text; returns the options popup. */
    public static View messageOptions(Phone phone, String text) {
        RecyclerView list = phone.current().findViewById(R.id.conversation_messages);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View bubble = find(list, text);
        if (bubble == null) throw new AssertionError("no message " + text);
        bubble.performLongClick();
        return shadowOf(phone.app).getLatestPopupWindow().getContentView();
    }

    /** The texts of the messages of a conversation (v1) shown now. */
    public static List<String> messages(Activity conversation) {
        RecyclerView list = conversation.findViewById(R.id.conversation_messages);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.item_message_content);
            if (content != null) texts.add(content.getText().toString());
        }
        return texts;
    }

    /** "title: summary" of each row of a list of chats, as far as the list is shown. */
    public static List<String> rows(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        if (!list.isShown()) return new ArrayList<>();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tvTitle) + ": " + text(row, R.id.tvSummary));
        }
        return rows;
    }

    /** The text of the given view in each row of a list that has it. */
    public static List<String> names(Activity screen, int listId, int nameId) {
        RecyclerView list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(nameId);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Searches a screen twice by touch: touches its Search entry, types a word that finds nothing
     * (the name goes) and then the name's first word (it comes back); closes the search as
     * {@code close} does (its Cancel, or a pick and an unpick); then touches Search again and
     * filters again. The second search is left open with the name's word in it.
     */
    public static void searchTwice(Phone phone, Runnable close, String name) {
        for (int round = 0; round < 2; round++) {
            if (round == 1) close.run();
            phone.tap(R.id.lnSearch);
            phone.type(R.id.edtSearch, "zzq");
            phone.settle();
            if (phone.shows(name)) throw new AssertionError("\"zzq\" still shows " + name);
            phone.type(R.id.edtSearch, name.split(" ")[0].toLowerCase());
            phone.settle();
            if (!phone.shows(name)) throw new AssertionError("the search does not show " + name);
        }
    }

    /** Taps the row of a list whose text has the given part. */
    public static void tapRow(Phone phone, int listId, String part) {
        RecyclerView list = phone.current().findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(part)) {
                phone.tap(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row with " + part);
    }

    /** Taps the view under the given parent whose own text is the given one. */
    public static void tapText(Phone phone, View parent, String text) {
        View v = find(parent, text);
        if (v == null) throw new AssertionError("nothing shows " + text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        phone.tap(v);
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Types a message into the chat SDK's conversation screen and sends it. */
    public static void send(Phone phone, String text) {
        ViewGroup bar = (ViewGroup) ((ViewGroup) phone.current().findViewById(android.R.id.content)).getChildAt(0);
        bar = (ViewGroup) bar.getChildAt(1);
        ((TextView) bar.getChildAt(0)).setText(text);
        phone.tap(bar.getChildAt(1));
    }

    /** The lines of the chat SDK's conversation screen. */
    public static List<String> lines(Activity conversation) {
        android.widget.ListView list = (android.widget.ListView) ((ViewGroup) ((ViewGroup) conversation.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) lines.add(String.valueOf(list.getAdapter().getItem(i)));
        return lines;
    }
}
