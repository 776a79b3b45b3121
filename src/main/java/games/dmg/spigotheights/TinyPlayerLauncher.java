/*
 * On each move into a new block, this can launch a player whose effective scale passes
 * LauncherPolicy.isSmallEnough against the launcher threshold and whose cooldown has run out. They
 * must stand on a hopper that feeds a dispenser, and LauncherPolicy.isSafeExit must accept whether
 * the block in front of the dispenser is empty. The player is then teleported into that block and
 * given a velocity that LaunchVector builds from the dispenser's facing and the configured speed.
 * The tick of each successful launch is kept per player UUID for the cooldown.
 */
package games.dmg.spigotheights;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.data.Directional;
import org.bukkit.block.data.type.Hopper;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.util.Vector;

/** Launches a sufficiently tiny player through a hopper that feeds a dispenser. */
public final class TinyPlayerLauncher implements Listener {
    private final Supplier<HeightSettings> settingsSupplier;
    private final Map<UUID, Long> lastLaunchTicks = new HashMap<>();

    public TinyPlayerLauncher(Supplier<HeightSettings> settingsSupplier) {
        this.settingsSupplier = settingsSupplier;
    }

    @EventHandler(ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        Location destination = event.getTo();
        // Moves within one block, head turns included, are skipped early, so the block checks run
        // only when the player changes block.
        if (destination == null || sameBlock(event.getFrom(), destination)) {
            return;
        }
        HeightSettings settings = settingsSupplier.get();
        Player player = event.getPlayer();
        if (!LauncherPolicy.isSmallEnough(scale(player), settings.launcherThreshold())) {
            return;
        }
        long tick = Bukkit.getCurrentTick();
        Long lastTick = lastLaunchTicks.get(player.getUniqueId());
        if (!LauncherPolicy.cooldownExpired(
                lastTick, tick, settings.launcherCooldownTicks())) {
            return;
        }
        // Check the block just below the player's feet.
        Block hopperBlock = destination.clone().subtract(0, 0.1D, 0).getBlock();
        // For a destination at y 65.0, the sample point above is y 64.9, which lies in the block
        // at y 64.
        if (!(hopperBlock.getBlockData() instanceof Hopper hopper)) {
            return;
        }
        // A hopper's facing names the block it feeds, such as the block below for DOWN, so the
        // dispenser must sit on that side.
        Block dispenser = hopperBlock.getRelative(hopper.getFacing());
        if (dispenser.getType() != Material.DISPENSER
                || !(dispenser.getBlockData() instanceof Directional directional)) {
            return;
        }
        BlockFace facing = directional.getFacing();
        Block exit = dispenser.getRelative(facing);
        if (!LauncherPolicy.isSafeExit(exit.isEmpty())) {
            return;
        }
        // A block's location is its lower corner, so adding 0.5 on x and z centers the player; for
        // example, block (10, 64, -3) gives (10.5, 64.1, -2.5).
        Location exitLocation = exit.getLocation().add(0.5D, 0.1D, 0.5D);
        exitLocation.setYaw(player.getLocation().getYaw());
        exitLocation.setPitch(player.getLocation().getPitch());
        // Launch only if the player actually reached the exit block.
        if (!player.teleport(exitLocation)) {
            return;
        }
        Vector direction = facing.getDirection();
        LaunchVector launch = LaunchVector.fromDirection(
                direction.getBlockX(),
                direction.getBlockY(),
                direction.getBlockZ(),
                settings.launcherSpeed());
        player.setVelocity(new Vector(launch.x(), launch.y(), launch.z()));
        // The tick is recorded only after a successful teleport and push, so a failed attempt does
        // not start the cooldown.
        lastLaunchTicks.put(player.getUniqueId(), tick);
    }

    private static boolean sameBlock(Location first, Location second) {
        return first.getWorld().equals(second.getWorld())
                && first.getBlockX() == second.getBlockX()
                && first.getBlockY() == second.getBlockY()
                && first.getBlockZ() == second.getBlockZ();
    }

    private static double scale(Player player) {
        AttributeInstance attribute = player.getAttribute(Attribute.SCALE);
        return attribute == null ? 1.0D : attribute.getValue();
    }
}
