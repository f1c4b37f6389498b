// Plain stand-in for the Branch deep-link SDK (its service cannot be had): the custom key/values a
// link carries.
package io.branch.referral.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class ContentMetadata {
    private final Map<String, String> customMetadata = new LinkedHashMap<>();

    public ContentMetadata addCustomMetadata(String key, String value) {
        customMetadata.put(key, value);
        return this;
    }

    public Map<String, String> getCustomMetadata() {
        return customMetadata;
    }
}
