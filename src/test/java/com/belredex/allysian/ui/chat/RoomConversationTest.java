package com.belredex.allysian.ui.chat;

import static com.belredex.allysian.chat.ChatSteps.messageOptions;
import static com.belredex.allysian.chat.ChatSteps.messages;
import static com.belredex.allysian.chat.ChatSteps.openRoomByBanner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.belredex.allysian.AppTestRunner;
import com.belredex.allysian.Phone;
import com.belredex.allysian.R;
import com.belredex.allysian.chat.Api;
import com.belredex.allysian.ui.chat.conversations.ConversationActivitySkylab;
import com.belredex.allysian.ui.chat.conversations.EditMessageActivity;
import com.belredex.allysian.ui.chat.photo_manager.PhotosManagerActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import ul.helpers.imagepicker.MediaPickerActivity;

import java.util.List;

/** A conversation of a chat room (v1): its messages, and sending, editing and deleting one's own. */
@RunWith(AppTestRunner.class)
public class RoomConversationTest {

    private Phone phone;
    private Api bob;
    private String room;
    private Activity conversation;

    @Before
    public void setUp() throws Exception {
        phone = new Phone();
        phone.signIn("ann@example.com", "secret1");
        bob = new Api(phone.backend, "bob@example.com", "secret2");
        room = bob.firstRoom();
        conversation = openRoomByBanner(phone, bob, room, "Are you coming?");
        assertTrue(conversation instanceof ConversationActivitySkylab);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    @Test
    public void theRoomShowsItsMessagesAndTheUserSendsEditsAndDeletesHers() throws Exception {
        List<String> shown = messages(conversation);
        assertEquals(bob.said(room), shown);

        ((EditText) conversation.findViewById(R.id.edtNewMsg)).setText("See you at nine");
        phone.tap(R.id.btn_send_message);
        assertEquals("See you at nine", last(bob.said(room)));

        View options = messageOptions(phone, "See you at nine");
        Activity edit = phone.tap(options.findViewById(R.id.tooltip_chat_edit));
        assertTrue(edit instanceof EditMessageActivity);
        ((EditText) edit.findViewById(R.id.edit_message_text_message)).setText("See you at ten");
        phone.tap(R.id.edit_message_save);
        assertEquals("See you at ten", last(bob.said(room)));
        assertTrue(messages(conversation).contains("See you at ten"));

        phone.tap(messageOptions(phone, "See you at ten").findViewById(R.id.tooltip_chat_delete));
        assertFalse(bob.said(room).contains("See you at ten"));
        assertFalse(messages(conversation).contains("See you at ten"));
    }

    @Test
    public void othersMessagesOfferNeitherEditNorDelete() {
        View options = messageOptions(phone, "Are you coming?");
        assertEquals(View.GONE, options.findViewById(R.id.tooltip_chat_edit).getVisibility());
        assertEquals(View.GONE, options.findViewById(R.id.tooltip_chat_delete).getVisibility());
    }

    @Test
    public void aPhotoFromTheGalleryIsSentWithItsCaption() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File photo = new File(phone.app.getCacheDir(), "park.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        phone.tap(R.id.conversation_camera);
        listOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 3, 3);
        Activity picker = phone.settle();
        assertTrue(picker instanceof MediaPickerActivity);
        // the phone's gallery answers the picker with the photo
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        Activity manager = phone.settle();
        assertTrue(manager instanceof PhotosManagerActivity);
        ((EditText) manager.findViewById(R.id.edtMsg)).setText("The park");
        assertEquals(conversation, phone.tap(R.id.tvSend));
        JsonObject sent = bob.get("api/users/" + bob.userId + "/rooms/" + room + "/messages").getAsJsonObject()
                .getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("The park", sent.getAsJsonObject("data").get("caption").getAsString());
        assertEquals(1, sent.getAsJsonObject("data").getAsJsonArray("assets").size());
    }

    @Test
    public void photosThatUploadAreSentWhenAnotherOfThemCannotBe() throws Exception {
        shadowOf(phone.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        File park = new File(phone.app.getCacheDir(), "park.jpg"), lake = new File(phone.app.getCacheDir(), "lake.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        for (File photo : new File[] {park, lake}) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        phone.tap(R.id.conversation_camera);
        listOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 3, 3);
        Activity picker = phone.settle();
        ClipData both = ClipData.newRawUri("photos", Uri.fromFile(park));
        both.addItem(new ClipData.Item(Uri.fromFile(lake)));
        Intent picked = new Intent();
        picked.setClipData(both);
        shadowOf(picker).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK, picked);
        Activity manager = phone.settle();
        ((EditText) manager.findViewById(R.id.edtMsg)).setText("The park");
        // the lake photo is gone from the phone before it is sent, so its upload fails
        assertTrue(lake.delete());
        assertEquals(conversation, phone.tap(R.id.tvSend));
        JsonObject sent = bob.get("api/users/" + bob.userId + "/rooms/" + room + "/messages").getAsJsonObject()
                .getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("The park", sent.getAsJsonObject("data").get("caption").getAsString());
        assertEquals(1, sent.getAsJsonObject("data").getAsJsonArray("assets").size());
    }

    @Test
    public void picturesThatBobSendsShowAsThumbnails() throws Exception {
        bob.sendPictures(room, 0xE53935, 0x1E88E5); // 40x30 each
        phone.settle();
        messages(conversation); // lays the list out, which loads the thumbnails
        phone.later(1000);
        messages(conversation);
        RecyclerView list = conversation.findViewById(R.id.conversation_messages), pictures = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView images = list.getChildAt(i).findViewById(R.id.item_message_images);
            if (images != null && images.getChildCount() > 0) pictures = images;
        }
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < 2; i++) { // each holds its picture, at the picture's 4:3, not the square loading image
            Bitmap shown = ((BitmapDrawable) ((ImageView) pictures.getChildAt(i)).getDrawable()).getBitmap();
            assertEquals(shown.getWidth() * 3, shown.getHeight() * 4);
        }
    }

    private static android.widget.ListView listOf(View v) {
        if (v instanceof android.widget.ListView) return (android.widget.ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView found = listOf(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String last(List<String> list) {
        return list.get(list.size() - 1);
    }
}
