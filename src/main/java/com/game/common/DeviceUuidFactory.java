package com.game.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * This install's UUID: made once at random and kept in SharedPreferences, so every later call and
 * every new activity gets the same one.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private final UUID uuid;

    public DeviceUuidFactory(Context context)
    {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).commit();
        }
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid()
    {
        return uuid;
    }
}
