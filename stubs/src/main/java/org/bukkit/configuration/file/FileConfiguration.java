// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.HashMap;

public class FileConfiguration extends HashMap<String, Object> {
    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public long getLong(String path) {
        return get(path) instanceof Number ? ((Number) get(path)).longValue() : 0;
    }

    public String getString(String path) {
        // Non-string values throw here, whereas Bukkit returns their text.
        return (String) get(path);
    }
}
