package com.belredex.allysian.utils.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery picker: lets the system pick up to "max" images and returns them as the
 * ArrayList&lt;MediaItem&gt; extra "selectedMedia".
 */
public class MediaPickerActivity extends Activity {

    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        boolean multiple = getIntent().getIntExtra("max", 1) > 1;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        if (pick.resolveActivity(getPackageManager()) == null) {
            pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        }
        startActivityForResult(pick, PICK_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) return;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        int max = getIntent().getIntExtra("max", 1);
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            if (items.size() >= max) break;
            items.add(new MediaItem(mediaId(uri), path(uri)));
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMedia", items));
        finish();
    }

    // The MediaStore id: the last path segment, or its part after ':' for a documents uri.
    private static int mediaId(Uri uri) {
        String last = uri.getLastPathSegment();
        try {
            return last == null ? -1 : Integer.parseInt(last.substring(last.lastIndexOf(':') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        } catch (RuntimeException e) {
            // not a MediaStore uri
        }
        return null;
    }
}
