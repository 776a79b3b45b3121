// Stands in for a Paper server: loads a plug-in jar and lets typed lines act as players.
package standin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.*;
import org.bukkit.attribute.Attribute;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Hopper;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionType;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {
    private final Server server = new Server();
    private final World world = new World();
    private final StringBuilder out = new StringBuilder();
    private final JavaPlugin plugin;

    @SuppressWarnings("unchecked")
    public StandInServer(File root, ClassLoader loader) throws Exception {
        Bukkit.tick = 0;
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        String name = (String) description.get("name");
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        Map<String, Object> commands = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        plugin.init(name, commands.keySet(), server, new File(root, "plugins/" + name));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(
                new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        StandInServer console = new StandInServer(new File("."), loader);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.print(console.run(in.nextLine()));
        }
    }

    /** Carries out one line and returns what it printed. */
    public String run(String line) {
        out.setLength(0);
        String[] parts = line.split(" ", -1);
        try {
            switch (parts[0]) {
                case "join" -> join(parts[1], parts.length > 2 && parts[2].equals("op"));
                case "cmd", "tab" -> command(parts);
                case "craft" -> craft(player(parts[1]), Arrays.copyOfRange(parts, 2, 11));
                case "drink" -> drink(player(parts[1]), parts.length > 2 ? item(parts[2]) : null);
                case "respawn" -> {
                    player(parts[1]).getAttribute(Attribute.SCALE).setBaseValue(1.0D);
                    call(new PlayerRespawnEvent(player(parts[1])));
                    tick(1);
                }
                case "tick" -> tick(Integer.parseInt(parts[1]));
                case "block" -> block(parts);
                case "move" -> move(player(parts[1]), location(parts, 2));
                default -> out.append("Unknown line: ").append(line).append('\n');
            }
        } catch (RuntimeException exception) {
            out.append("Error: ").append(exception).append('\n');
        }
        return out.toString();
    }

    private void join(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0.5D, 80.0D, 0.5D), out);
        server.players.put(name.toLowerCase(Locale.ROOT), player);
        call(new PlayerJoinEvent(player));
        out.append(name).append(" joined the game.\n");
    }

    private void command(String[] parts) {
        Player player = player(parts[1]);
        // A disabled plug-in's commands read as unknown here; Bukkit instead refuses them with an
        // error saying the plugin is disabled.
        PluginCommand command = plugin.enabled ? plugin.getCommand(parts[2]) : null;
        String[] args = Arrays.copyOfRange(parts, 3, parts.length);
        if (command == null) {
            out.append("Unknown command: /").append(parts[2]).append('\n');
        } else if (parts[0].equals("cmd")) {
            command.executor.onCommand(player, command, parts[2], args);
        } else {
            out.append(String.join(",", command.completer.onTabComplete(player, command, parts[2], args)))
                    .append('\n');
        }
    }

    private void craft(Player player, String[] slots) {
        ItemStack[] matrix = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            matrix[i] = item(slots[i]);
        }
        ShapedRecipe match = null;
        // Shapeless recipes are never tried, and the last matching shaped recipe wins.
        for (Recipe recipe : server.recipes) {
            if (recipe instanceof ShapedRecipe shaped && matches(shaped, matrix)) {
                match = shaped;
            }
        }
        CraftingInventory inventory = new CraftingInventory(matrix);
        inventory.setResult(match == null ? null : match.result);
        call(new PrepareItemCraftEvent(inventory, match));
        if (inventory.result == null) {
            out.append("No result.\n");
            return;
        }
        player.hand = inventory.result;
        String name = inventory.result.getItemMeta().displayName;
        out.append("Result: ").append(name == null ? inventory.result.getType() : name).append('\n');
    }

    /** Whether a 3x3 grid holds the recipe's rows. */
    private static boolean matches(ShapedRecipe recipe, ItemStack[] matrix) {
        for (int i = 0; i < 9; i++) {
            // Each recipe is read as three rows of three; only that exact layout matches, unlike
            // Minecraft, which also accepts a mirrored shape or a smaller one placed anywhere in
            // the grid.
            char letter = recipe.rows[i / 3].charAt(i % 3);
            Material wanted = letter == ' ' ? Material.AIR : recipe.ingredients.get(letter);
            if (wanted != (matrix[i] == null ? Material.AIR : matrix[i].getType())) {
                return false;
            }
        }
        return true;
    }

    private void drink(Player player, ItemStack given) {
        call(new PlayerItemConsumeEvent(player, given == null ? player.hand : given));
        // The hand is emptied whatever the handlers did, where Paper keeps the item if the consume
        // event is cancelled.
        if (given == null) {
            player.hand = null;
        }
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            Bukkit.tick++;
            // Copying and then clearing the queue first makes a task scheduled by a running task
            // wait for the following tick.
            List<Runnable> due = new ArrayList<>(server.getScheduler().tasks);
            server.getScheduler().tasks.clear();
            due.forEach(Runnable::run);
        }
    }

    private void block(String[] parts) {
        Location at = location(parts, 1);
        Material material = Material.valueOf(parts[4]);
        BlockFace face = parts.length > 5 ? BlockFace.valueOf(parts[5]) : BlockFace.DOWN;
        BlockData data = material == Material.HOPPER ? new Hopper(face)
                : parts.length > 5 ? new Directional(material, face) : new BlockData(material);
        world.blocks.put(List.of(at.getBlockX(), at.getBlockY(), at.getBlockZ()), data);
    }

    private void move(Player player, Location to) {
        Location from = player.getLocation();
        call(new PlayerMoveEvent(player, from, to));
        // A location a handler set, as by teleporting during the event, is kept; only an unchanged
        // player is moved to the target.
        if (player.getLocation() == from) {
            player.teleport(to);
        }
        var velocity = player.velocity;
        out.append(player.getName()).append(" at ").append(player.getLocation())
                .append(", velocity ").append(velocity.x()).append(' ').append(velocity.y())
                .append(' ').append(velocity.z()).append('\n');
    }

    private void call(Object event) {
        server.getPluginManager().callEvent(event);
    }

    private Player player(String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }

    private Location location(String[] parts, int first) {
        return new Location(world, Double.parseDouble(parts[first]),
                Double.parseDouble(parts[first + 1]), Double.parseDouble(parts[first + 2]));
    }

    /** AIR, a material name, or POTION:TYPE for a potion of that base type. */
    private static ItemStack item(String text) {
        String[] parts = text.split(":");
        Material material = Material.valueOf(parts[0]);
        if (material == Material.AIR) {
            return null;
        }
        ItemStack item = new ItemStack(material);
        if (parts.length > 1) {
            ((PotionMeta) item.getItemMeta()).basePotionType = PotionType.valueOf(parts[1]);
        }
        return item;
    }
}
