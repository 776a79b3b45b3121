package games.dmg.spigotheights;

import java.util.function.IntUnaryOperator;

/** The kinds of potion that change the drinker's scale. */
public enum StaturePotion {
    SHIFTING;

    /** One adjustment step down when random.applyAsInt(2) is 0, else up, kept within the bounds. */
    public double scaleAfterDrinking(double current, HeightSettings settings, IntUnaryOperator random) {
        // Any result other than 0 steps up; 1.75 + 0.5 = 2.25 clamps to a 2.0 maximum.
        double step = random.applyAsInt(2) == 0 ? -settings.adjustmentStep() : settings.adjustmentStep();
        return HeightMath.clamp(current + step, settings);
    }
}
