// Stand-in for the in-house helper library's image-picker FileCache (not published): the folder where
// the app keeps camera shots and downloaded files.
package ul.helpers.imagepicker.utils;

import android.content.Context;

import java.io.File;

public class FileCache {
    private final File cacheDir;

    public FileCache(Context context) {
        File external = context.getExternalCacheDir();
        cacheDir = new File(external != null ? external : context.getCacheDir(), "media");
    }

    public File getCacheDir() {
        mkdir();
        return cacheDir;
    }

    public void mkdir() {
        cacheDir.mkdirs();
    }
}
