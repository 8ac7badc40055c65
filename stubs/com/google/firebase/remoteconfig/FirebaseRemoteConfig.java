// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): no server; values come from the defaults set in the app.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.firebase.internal.SettableTask;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.xmlpull.v1.XmlPullParser;

public final class FirebaseRemoteConfig {
    private static volatile FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    /**
     * Nothing in this stub ever puts a value here, so getString always falls back to the defaults,
     * whereas the real class returns values fetched from the server once they are activated.
     */
    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            synchronized (FirebaseRemoteConfig.class) {
                if (instance == null) {
                    instance = new FirebaseRemoteConfig();
                }
            }
        }
        return instance;
    }

    /** The activated value, else the default, else "". */
    public String getString(String key) {
        synchronized (this) {
            String value = activated.get(key);
            if (value == null) {
                value = defaults.get(key);
            }
            return value == null ? "" : value;
        }
    }

    /**
     * There is no server to fetch from: completes successfully on the main looper with false, as
     * no new values were activated.
     */
    public Task<Boolean> fetchAndActivate() {
        SettableTask<Boolean> task = new SettableTask<>();
        new Handler(Looper.getMainLooper()).post(() -> task.setResult(Boolean.FALSE));
        return task;
    }

    /** Reads a remote-config defaults XML resource (defaultsMap/entry/key+value). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        SettableTask<Void> task = new SettableTask<>();
        try {
            Map<String, String> parsed = readDefaults(applicationContext(), resourceId);
            synchronized (this) {
                defaults.clear();
                defaults.putAll(parsed);
            }
            // The XML is read and stored on the calling thread, so the returned task is already
            // complete. The real class does this work in the background and completes the task
            // later.
            task.setResult(null);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** byte[] values are read as UTF-8 text, all others through String.valueOf. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        Map<String, String> converted = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            converted.put(entry.getKey(), value instanceof byte[]
                    ? new String((byte[]) value, StandardCharsets.UTF_8)
                    : String.valueOf(value));
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(converted);
        }
        SettableTask<Void> task = new SettableTask<>();
        task.setResult(null);
        return task;
    }

    private static Context applicationContext() throws ReflectiveOperationException {
        Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No application is running");
        }
        return (Context) app;
    }

    private static Map<String, String> readDefaults(Context context, int resourceId) throws Exception {
        Map<String, String> result = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("value".equals(tag)) {
                        value = "";
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            result.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
                event = parser.next();
            }
        }
        return result;
    }
}
