package games.dmg.spigotheights;

/** A launch velocity, without the server API. */
public record LaunchVector(double x, double y, double z) {
    /**
     * Each direction component is scaled; (0, 1, 0) at speed 1.5 gives (0, 1.5, 0).
     */
    public static LaunchVector fromDirection(int x, int y, int z, double speed) {
        return new LaunchVector(x * speed, y * speed, z * speed);
    }
}
