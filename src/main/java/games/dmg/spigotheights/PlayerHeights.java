/*
 * Looks up an online player by name through an injected lookup, reports their base and effective
 * scale, and sets a new base scale after checking it against the live min and max bounds. set
 * saves to HeightStore first and only then applies the scale through the target's setter, so a
 * failed save leaves the player's size unchanged. The injected functions keep this class free of
 * direct server calls.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.function.DoubleConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Reads and changes one online player's persistent base scale. */
public final class PlayerHeights {
    /** Bukkit facts needed by this class, without exposing the server API. */
    public record Target(
            UUID id,
            String name,
            double baseScale,
            double effectiveScale,
            DoubleConsumer applyScale) {}

    private final Supplier<HeightSettings> settings;
    private final HeightStore store;
    private final Function<String, Target> lookup;
    private final Supplier<List<String>> onlineNames;

    public PlayerHeights(
            Supplier<HeightSettings> settings,
            HeightStore store,
            Function<String, Target> lookup,
            Supplier<List<String>> onlineNames) {
        this.settings = settings;
        this.store = store;
        this.lookup = lookup;
        this.onlineNames = onlineNames;
    }

    public String describe(String name) {
        Target target = requireTarget(name);
        String message = target.name() + " has scale "
                + target.baseScale() + " (1.0 = normal)";
        // The effective scale is shown only when attribute modifiers make it differ from the base
        // value.
        if (target.effectiveScale() != target.baseScale()) {
            message += "; effective scale with modifiers: " + target.effectiveScale();
        }
        return message + ".";
    }

    public String set(String name, double value) throws IOException {
        // The lookup runs before validation, so an unknown name is reported even when the value is
        // also out of range.
        Target target = requireTarget(name);
        if (!isValid(value)) {
            HeightSettings current = settings.get();
            throw new IllegalArgumentException("Scale must be a finite number between "
                    + current.minimum()
                    + " and " + current.maximum()
                    + ", or exactly 1.0 for normal size.");
        }
        store.save(target.id(), value);
        target.applyScale().accept(value);
        return "Set " + target.name() + "'s base scale to " + value + ". Saved and active.";
    }

    public List<String> names() {
        return onlineNames.get();
    }

    public boolean isValid(double value) {
        HeightSettings current = settings.get();
        // 1.0 is accepted even outside the configured range: with min 2.0 and max 3.0, 1.0 passes
        // but 1.5 fails. NaN and infinities always fail the finiteness test.
        return Double.isFinite(value) && (value == 1.0D
                || value >= current.minimum() && value <= current.maximum());
    }

    private Target requireTarget(String name) {
        Target target = lookup.apply(name);
        if (target == null) {
            throw new IllegalArgumentException(
                    "No online player named '" + name + "'. Use their full name.");
        }
        return target;
    }
}
