// Plain stand-in for the Branch deep-link SDK (its service cannot be had): no index and no link
// service; the short link is built locally and carries the title and custom metadata as its query.
package io.branch.indexing;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class BranchUniversalObject {
    public enum CONTENT_INDEX_MODE { PUBLIC }

    private String title;
    private ContentMetadata metadata = new ContentMetadata();

    /** Nothing is indexed here. */
    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE mode) {
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    /** No link previews here, so the image is not kept. */
    public BranchUniversalObject setContentImageUrl(String imageUrl) {
        return this;
    }

    /** No link previews here, so the description is not kept. */
    public BranchUniversalObject setContentDescription(String description) {
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        this.metadata = metadata;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.addCustomMetadata(key, value);
        return this;
    }

    /** Calls back at once: null values are left out, as a JSON object would drop them. */
    public void generateShortUrl(Context context, LinkProperties linkProperties, Branch.BranchLinkCreateListener callback) {
        Uri.Builder link = new Uri.Builder().scheme("https").authority("app.link.example").path("/");
        if (title != null) {
            link.appendQueryParameter("title", title);
        }
        for (Map.Entry<String, String> e : metadata.getCustomMetadata().entrySet()) {
            if (e.getValue() != null) {
                link.appendQueryParameter(e.getKey(), e.getValue());
            }
        }
        callback.onLinkCreate(link.build().toString(), null);
    }
}
