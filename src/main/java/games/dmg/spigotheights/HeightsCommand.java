/*
 * Handles /heights for senders with the spigotheights.admin permission. It can show the live
 * settings, change the min or max bound through LiveHeightSettings, or read and set one player's
 * scale through PlayerHeights. Every error becomes a chat message, and onCommand returns true on
 * every path, so Bukkit never prints the declared usage itself. Tab completion offers only
 * subcommands, online names and preset numbers that pass the same validation the command applies.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;

/** Admin commands for editing live settings and assigning a per-player scale. */
public final class HeightsCommand implements TabExecutor {
    private static final String PERMISSION = "spigotheights.admin";
    private static final String USAGE = "Usage: /heights settings | /heights set min|max <value>"
            + " | /heights player <name> [scale]";

    private final LiveHeightSettings settings;
    private final Logger logger;
    private final PlayerHeights players;

    public HeightsCommand(LiveHeightSettings settings, PlayerHeights players, Logger logger) {
        this.settings = settings;
        this.players = players;
        this.logger = logger;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission(PERMISSION)) {
            sender.sendMessage("You do not have permission to manage Spigot Heights.");
            return true;
        }
        // This is checked for any argument count, so malformed player commands reach playerCommand
        // and get the usage message there.
        if (args.length > 0 && args[0].equalsIgnoreCase("player")) {
            return playerCommand(sender, args);
        }
        if (args.length == 1 && args[0].equalsIgnoreCase("settings")) {
            HeightSettings current = settings.get();
            sender.sendMessage("Spigot Heights: min=" + current.minimum()
                    + ", max=" + current.maximum()
                    + ", adjustment-step=" + current.adjustmentStep()
                    + ", launcher-threshold=" + current.launcherThreshold()
                    + ", launcher-speed=" + current.launcherSpeed()
                    + ", launcher-cooldown-ticks=" + current.launcherCooldownTicks());
            return true;
        }
        // isBound accepts any letter case, so the bound is lowered before LiveHeightSettings sees
        // it, because it compares exact lowercase strings.
        if (args.length == 3 && args[0].equalsIgnoreCase("set") && isBound(args[1])) {
            try {
                String bound = args[1].toLowerCase(Locale.ROOT);
                double value = Double.parseDouble(args[2]);
                settings.setBound(bound, value);
                sender.sendMessage("Set " + bound + " to " + value
                        + ". Saved and active; existing players were not resized.");
            } catch (NumberFormatException exception) {
                // NumberFormatException extends IllegalArgumentException, so its catch must come
                // first; the language rejects the reverse order.
                sender.sendMessage("Invalid value: enter a finite number, for example 0.2 or 3.0.");
            } catch (IllegalArgumentException exception) {
                // This covers any IllegalArgumentException from setBound, including ones raised
                // while building the candidate settings, and shows its message as is.
                sender.sendMessage("Invalid settings: " + exception.getMessage());
            } catch (IOException exception) {
                // setBound saves before it swaps the active settings, so a failed save leaves them
                // as they were, which is what the sender is told.
                logger.warning("Could not save height settings: " + exception.getMessage());
                sender.sendMessage(
                        "Could not save settings. Active settings are unchanged; check the server log.");
            }
            return true;
        }
        sender.sendMessage(USAGE);
        return true;
    }

    private boolean playerCommand(CommandSender sender, String[] args) {
        // Two arguments describe the player and three set their scale; for example, '/heights
        // player <name> 0.5' parses 0.5 and calls set.
        if (args.length != 2 && args.length != 3) {
            sender.sendMessage(USAGE);
            return true;
        }
        try {
            sender.sendMessage(args.length == 2
                    ? players.describe(args[1])
                    : players.set(args[1], Double.parseDouble(args[2])));
        } catch (NumberFormatException exception) {
            sender.sendMessage("Invalid scale: enter a finite number, for example 0.5 or 1.0.");
        } catch (IllegalArgumentException exception) {
            // This carries PlayerHeights errors, such as an unknown name, a missing scale
            // attribute or an out-of-range scale, whose messages are written for the sender.
            sender.sendMessage(exception.getMessage());
        } catch (IOException exception) {
            // The store write happens before the scale is applied, so when it throws, the player
            // keeps their old size.
            logger.warning("Could not save player height: " + exception.getMessage());
            sender.sendMessage(
                    "Could not save player height. Their height is unchanged; check the server log.");
        }
        return true;
    }

    @Override
    public List<String> onTabComplete(
            CommandSender sender, Command command, String alias, String[] args) {
        if (!sender.hasPermission(PERMISSION)) {
            return List.of();
        }
        if (args.length == 1) {
            return matching(Stream.of("settings", "set", "player"), args[0]);
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("player")) {
            return matching(players.names().stream(), args[1]);
        }
        // Scale suggestions appear only once the second argument matches an online name, ignoring
        // case.
        if (args.length == 3
                && args[0].equalsIgnoreCase("player")
                && players.names().stream().anyMatch(name -> name.equalsIgnoreCase(args[1]))) {
            HeightSettings current = settings.get();
            // The presets plus the current bounds are deduplicated, sorted and kept only if
            // PlayerHeights.isValid accepts them. With min 0.2 and max 3.0 this leaves 0.2, 0.4,
            // 0.5, 1.0, 2.0 and 3.0, and typing '0.' narrows it to 0.2, 0.4 and 0.5.
            return matching(
                    Stream.of(
                                    current.minimum(),
                                    current.maximum(),
                                    0.0625D,
                                    0.2D,
                                    0.4D,
                                    0.5D,
                                    1.0D,
                                    2.0D,
                                    3.0D,
                                    16.0D)
                            .distinct()
                            .sorted()
                            .filter(players::isValid)
                            .map(String::valueOf),
                    args[2]);
        }
        if (args.length == 2 && args[0].equalsIgnoreCase("set")) {
            return matching(Stream.of("min", "max"), args[1]);
        }
        if (args.length == 3 && args[0].equalsIgnoreCase("set") && isBound(args[1])) {
            String bound = args[1].toLowerCase(Locale.ROOT);
            HeightSettings current = settings.get();
            // Each suggested bound is kept only if settings built with it would be accepted, via
            // isValid below. Values print as Java formats doubles, for example 0.0625 or 16.0.
            return matching(
                    Stream.of(
                                    current.minimum(),
                                    current.maximum(),
                                    current.launcherThreshold(),
                                    0.0625D,
                                    0.2D,
                                    0.4D,
                                    0.5D,
                                    1.0D,
                                    2.0D,
                                    3.0D,
                                    16.0D)
                            .distinct()
                            .sorted()
                            .filter(value -> isValid(bound, value))
                            .map(String::valueOf),
                    args[2]);
        }
        return List.of();
    }

    /**
     * Builds the candidate settings without saving them. Any IllegalArgumentException, whether
     * from the bound name or from building the settings, marks the value as rejected.
     */
    private boolean isValid(String bound, double value) {
        try {
            settings.candidate(bound, value);
            return true;
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }

    private static boolean isBound(String value) {
        return value.equalsIgnoreCase("min") || value.equalsIgnoreCase("max");
    }

    private static List<String> matching(Stream<String> candidates, String prefix) {
        // Matching is a prefix test on the lowercase forms, so case is ignored; an empty prefix
        // keeps every candidate.
        String normalized = prefix.toLowerCase(Locale.ROOT);
        return candidates
                .filter(value -> value.toLowerCase(Locale.ROOT).startsWith(normalized))
                .toList();
    }
}
