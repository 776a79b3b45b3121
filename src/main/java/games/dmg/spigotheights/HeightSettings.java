/*
 * Every instance has passed the compact constructor, whose checks run in order and throw
 * IllegalArgumentException carrying the first failing rule's message, so HeightMath can clamp
 * between minimum and maximum without checking them again.
 */
package games.dmg.spigotheights;

/** Validated height and launcher settings; the scale attribute allows 0.0625 to 16.0. */
public record HeightSettings(
        double minimum,
        double maximum,
        double adjustmentStep,
        double launcherThreshold,
        double launcherSpeed,
        int launcherCooldownTicks) {
    public HeightSettings {
        // The finiteness check is needed beyond the checks below, because an infinite step,
        // threshold or speed would pass them.
        require(Double.isFinite(minimum) && Double.isFinite(maximum) && Double.isFinite(adjustmentStep)
                && Double.isFinite(launcherThreshold) && Double.isFinite(launcherSpeed),
                "all values must be finite numbers.");
        require(minimum >= 0.0625D, "minimum must be at least 0.0625.");
        require(maximum <= 16.0D, "maximum must be at most 16.0.");
        require(minimum <= maximum, "minimum must not be above maximum.");
        require(adjustmentStep > 0.0D, "adjustment-step must be above 0.");
        require(launcherThreshold > 0.0D, "launcher threshold must be above 0.");
        require(launcherSpeed > 0.0D, "launcher speed must be above 0.");
        require(launcherCooldownTicks >= 0, "launcher cooldown-ticks must not be negative.");
    }

    private static void require(boolean valid, String message) {
        if (!valid) {
            throw new IllegalArgumentException(message);
        }
    }
}
