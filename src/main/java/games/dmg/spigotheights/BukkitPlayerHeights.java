/*
 * Connects the Bukkit server to PlayerHeights. find turns an online player's name into a Target
 * holding their id, name, base and effective scale, and a setter bound to that player's scale
 * attribute. names gives the online names sorted without regard to case, for tab completion.
 */
package games.dmg.spigotheights;

import java.util.List;

import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.entity.Player;

/** Resolves command targets to online players. */
public final class BukkitPlayerHeights {
    private final Server server;

    public BukkitPlayerHeights(Server server) {
        this.server = server;
    }

    public PlayerHeights.Target find(String name) {
        Player player = server.getPlayerExact(name);
        // A null return means no such online player, and PlayerHeights.requireTarget turns it into
        // its own error message.
        if (player == null) {
            return null;
        }
        AttributeInstance scale = player.getAttribute(Attribute.SCALE);
        if (scale == null) {
            throw new IllegalArgumentException(
                    "Player " + player.getName() + " has no scale attribute.");
        }
        return new PlayerHeights.Target(
                player.getUniqueId(), player.getName(), scale.getBaseValue(), scale.getValue(),
                scale::setBaseValue);
    }

    public List<String> names() {
        return server.getOnlinePlayers().stream()
                .map(Player::getName)
                .sorted(String.CASE_INSENSITIVE_ORDER)
                .toList();
    }
}
