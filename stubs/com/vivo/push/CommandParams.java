// Stand-in for the vivo push SDK (not served): the classes its two vendored files need.
package com.vivo.push;

import java.util.HashMap;
import java.util.Map;

/** String parameters a command is written to and read from. */
public final class CommandParams {
    private final Map<String, String> values = new HashMap<>();

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return values.get(key);
    }
}
