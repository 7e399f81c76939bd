// Stand-in for the Bukkit API.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final PluginManager pluginManager = new PluginManager();

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Returns a new scheduler on every call, unlike Bukkit's single shared one.
     */
    public BukkitScheduler getScheduler() {
        return new BukkitScheduler();
    }

    public JavaPlugin loadPlugin(File file, File dataFolder) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        // A jar without plugin.yml fails here with an exception, not with Bukkit's description
        // error.
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, dataFolder, (String) description.get("name"));
        plugin.onEnable();
        return plugin;
    }
}
