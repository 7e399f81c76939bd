// Example start, the server's part: loads the plugin jar through the Bukkit API stand-in and fires one event a feature.
package example;

import java.io.File;
import java.util.Arrays;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.world.StructureGrowEvent;

public class ExampleServer {
    public final Server server = new Server();
    public final World overworld = new World(World.Environment.NORMAL);
    public final World nether = new World(World.Environment.NETHER);
    public final Player player = new Player(nether.getSpawnLocation());

    public ExampleServer() {
        server.getWorlds().addAll(Arrays.asList(overworld, nether));
    }

    public static void main(String[] args) throws Exception {
        new ExampleServer().start(args[0]);
    }

    void start(String jar) throws Exception {
        // The stub world is all air until blocks are set, unlike a generated Nether, which has its
        // own bedrock, so the demo lays the bedrock for column 0 itself.
        for (int y : new int[] {0, 123, 124, 125, 126, 127}) {
            nether.setType(0, y, 0, Material.BEDROCK);
        }
        long ticks = server.loadPlugin(new File(jar), new File("plugins/KingNether")).getConfig().getLong("checkpos-ticks");
        print("Place at Y 127", place(nether, 0, 127));
        print("Break at Y 127", breakAt(0, 127));
        print("Teleport to Y 126", teleport(nether, 126));
        print("Growth from Y 125 to 127", grow(nether, 126));
        print("Blaze fireball ignition", ignite(IgniteCause.FIREBALL, EntityType.SMALL_FIREBALL));
        print("Beacon placed below lava", placeBeacon(0, true));
        print("Barrier broken at Y 124", breakAt(0, 124));
        print("Beacon broken", breakAt(0, 100));
        player.teleport(new Location(nether, 0, 127, 0));
        Thread.sleep(ticks * 50 + 1000);
        System.out.println("Player put at Y 127 is at Y " + player.getLocation().getBlockY() + ", told " + told());
    }

    void print(String what, boolean cancelled) {
        System.out.println(what + ": " + (cancelled ? "cancelled" : "goes ahead") + ", told " + told() + ", Y 123-127:" + column());
    }

    /** What the player was told since the last call. */
    public String told() {
        String told = player.messages.toString();
        player.messages.clear();
        return told;
    }

    public String column() {
        String types = "";
        for (int y = 123; y < 128; y++) {
            types += " " + nether.getType(0, y, 0);
        }
        return types;
    }

    public boolean fire(Event event) throws Exception {
        server.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /** A beacon at Y 100 of column x under netherrack and lava or netherrack, bedrock at Y 124 to 127. */
    public boolean placeBeacon(int x, boolean lava) throws Exception {
        nether.setType(x, 101, 0, Material.NETHERRACK);
        nether.setType(x, 102, 0, lava ? Material.LAVA : Material.NETHERRACK);
        for (int y = 124; y < 128; y++) {
            nether.setType(x, y, 0, Material.BEDROCK);
        }
        nether.setType(x, 100, 0, Material.BEACON);
        return place(nether, x, 100);
    }

    public boolean place(World world, int x, int y) throws Exception {
        return fire(new BlockPlaceEvent(world.getBlockAt(x, y, 0), player));
    }

    public boolean breakAt(int x, int y) throws Exception {
        return fire(new BlockBreakEvent(nether.getBlockAt(x, y, 0), player));
    }

    public boolean teleport(World world, int y) throws Exception {
        return fire(new PlayerTeleportEvent(player, new Location(world, 0, y, 0)));
    }

    /** Grows blocks at Y y - 1 to y + 1. */
    public boolean grow(World world, int y) throws Exception {
        return fire(new StructureGrowEvent(world, Arrays.asList(new BlockState(world.getBlockAt(0, y - 1, 0)),
                new BlockState(world.getBlockAt(0, y, 0)), new BlockState(world.getBlockAt(0, y + 1, 0)))));
    }

    public boolean ignite(IgniteCause cause, EntityType type) throws Exception {
        return fire(new BlockIgniteEvent(cause, type == null ? null : new Entity(type)));
    }
}
