package games.dmg.spigotheights;

/** Scale arithmetic shared by joining, respawning and drinking. */
public final class HeightMath {
    /** A stored scale made safe for the live bounds; normal size (1.0) is always allowed. */
    public static double safeStoredScale(Double stored, HeightSettings settings) {
        // Normal size 1.0 is kept even outside the live bounds; with minimum 1.5 it still gives
        // 1.0.
        if (stored == null || !Double.isFinite(stored) || stored == 1.0D) {
            return 1.0D;
        }
        return clamp(stored, settings);
    }

    static double clamp(double scale, HeightSettings settings) {
        return Math.max(settings.minimum(), Math.min(settings.maximum(), scale));
    }
}
