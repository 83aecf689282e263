// Stand-in for the remote settings SDK (com.datalab.SGManager), which is not available here. Init
// answers success; the settings are read from the local file data/sgmanager.properties on the
// classpath instead of the server, and a key (or the file) that is absent gives null.
package com.datalab;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class SGManager {
    private static final String SETTINGS = "data/sgmanager.properties";

    public static void init(Activity activity, SGInitCallback callback) {
        callback.success();
    }

    public static String getResult(String key) {
        try (InputStream in = SGManager.class.getClassLoader().getResourceAsStream(SETTINGS)) {
            if (in == null) {
                return null;
            }
            Properties settings = new Properties();
            settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            return settings.getProperty(key);
        } catch (IOException e) {
            return null;
        }
    }
}
