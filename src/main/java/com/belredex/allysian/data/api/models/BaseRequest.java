package com.belredex.allysian.data.api.models;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Common parent of the JSON request bodies.
 */
public class BaseRequest {

    /**
     * The public fields as form text ("a=1&b=x"), for logging.
     */
    public String toFormRequest() {
        StringBuilder form = new StringBuilder();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            try {
                if (form.length() > 0) form.append('&');
                form.append(field.getName()).append('=').append(field.get(this));
            } catch (IllegalAccessException ignored) {
            }
        }
        return form.toString();
    }
}
