/*
 * Holds the active HeightSettings, which are replaced whole rather than changed in place, and lets
 * callers preview or commit a change to the min or max bound. setBound builds the candidate, hands
 * it to the Saver, and swaps it in only if saving did not throw, so after a failed save get()
 * returns the old settings.
 */
package games.dmg.spigotheights;

import java.io.IOException;
import java.util.function.Supplier;

/** Holder for settings which can change while the server runs. */
public final class LiveHeightSettings implements Supplier<HeightSettings> {
    private HeightSettings current;
    private final Saver saver;

    /** Persists a complete candidate and throws if it cannot be saved. */
    @FunctionalInterface
    public interface Saver {
        void save(HeightSettings settings) throws IOException;
    }

    public LiveHeightSettings(HeightSettings initial, Saver saver) {
        this.current = initial;
        this.saver = saver;
    }

    @Override
    public HeightSettings get() {
        return current;
    }

    public HeightSettings candidate(String bound, double value) {
        // The bound must be exactly 'min' or 'max' in lowercase, so callers lower the user's text
        // first.
        if (!bound.equals("min") && !bound.equals("max")) {
            throw new IllegalArgumentException("Choose min or max.");
        }
        return new HeightSettings(
                bound.equals("min") ? value : current.minimum(),
                bound.equals("max") ? value : current.maximum(),
                current.adjustmentStep(),
                current.launcherThreshold(),
                current.launcherSpeed(),
                current.launcherCooldownTicks());
    }

    public void setBound(String bound, double value) throws IOException {
        HeightSettings next = candidate(bound, value);
        saver.save(next);
        current = next;
    }
}
