package games.dmg.spigotheights;

/** Rules for when the tiny player launcher may fire. */
public final class LauncherPolicy {
    public static boolean isSmallEnough(double scale, double threshold) {
        // Strict: a scale equal to the threshold never fires.
        return scale < threshold;
    }

    public static boolean cooldownExpired(Long lastTick, long tick, int cooldownTicks) {
        // Null means no earlier launch, so it may fire.
        return lastTick == null || tick - lastTick >= cooldownTicks;
    }

    public static boolean isSafeExit(boolean exitEmpty) {
        return exitEmpty;
    }
}
