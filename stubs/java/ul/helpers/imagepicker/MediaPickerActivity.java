// Stand-in for the in-house helper library's MediaPickerActivity (not published): hands the choice to
// the system image picker and returns the picked images as an ArrayList<MediaItem> extra
// "selectedMedia" (MediaStore id and file path), at most "max" of them, leaving out the ids given in
// "selected".
package ul.helpers.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import ul.helpers.GeneralHelper;

public class MediaPickerActivity extends Activity {
    private static final int PICK_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_PICK)
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            if (pick.resolveActivity(getPackageManager()) == null) {
                pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra("max", 1) > 1);
            startActivityForResult(pick, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_REQUEST) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<Integer> selected = getIntent().getIntegerArrayListExtra("selected");
        int max = getIntent().getIntExtra("max", 1);
        ArrayList<MediaItem> items = new ArrayList<>();
        for (Uri uri : uris) {
            int id = mediaId(uri);
            if (items.size() >= max || (selected != null && id != -1 && selected.contains(id))) {
                continue;
            }
            MediaItem item = new MediaItem(id, 1, 1);
            item.path = GeneralHelper.getRealPathFromURI(this, uri);
            items.add(item);
        }
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("selectedMedia", items));
        finish();
    }

    /** The MediaStore id: the last path segment, or its part after ':' for a documents uri. */
    private static int mediaId(Uri uri) {
        String last = uri.getLastPathSegment();
        try {
            return last == null ? -1 : Integer.parseInt(last.substring(last.lastIndexOf(':') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
