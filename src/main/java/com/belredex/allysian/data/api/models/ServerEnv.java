package com.belredex.allysian.data.api.models;

import com.belredex.allysian.R;

/**
 * A backend environment that the hidden login switch can select. Equal when their ids are equal.
 */
public class ServerEnv {
    public static final ServerEnv PROD = new ServerEnv("PROD", "Production", "http://api.stage.example/", 0xFF4CAF50, R.drawable.ic_notification_unknown);
    public static final ServerEnv STAGE = new ServerEnv("STAGE", "Stage", "http://api.stage.example/", 0xFFFF9800, R.drawable.ic_notification_stage);
    public static final ServerEnv DEV = new ServerEnv("DEV", "Dev", "https://api.dev.example/", 0xFFF44336, R.drawable.ic_notification_dev);
    public static final ServerEnv LERPAL_STAGE = new ServerEnv("LERPAL_STAGE", "Partner stage", "https://api.partner-stage.example/", 0xFF2196F3, R.drawable.ic_notification_lerpal_stage);

    public String id;
    public String name;
    public String url;
    public int color;
    public int icon;

    public ServerEnv(String id, String name, String url, int color, int icon) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.color = color;
        this.icon = icon;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServerEnv && id != null && id.equals(((ServerEnv) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
