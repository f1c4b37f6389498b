/*
 * Holds a configuration payload of two string settings. isShowAuthors is true only for the exact,
 * case-sensitive text "True", and false for null or empty.
 */
package com.belredex.allysian.data.api.models;

import android.text.TextUtils;

public class ConfigurationsResponse {

    public Value value;

    public static class Value {
        public String SHOW_AUTHORS;
        public String CHAT_SERVER_URL;

        public boolean isShowAuthors() {
            return !TextUtils.isEmpty(SHOW_AUTHORS) && SHOW_AUTHORS.equals("True");
        }
    }

}
