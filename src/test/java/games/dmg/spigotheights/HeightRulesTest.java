/*
 * Unit tests of the pure rules, with the random source replaced by lambdas that always return 0
 * (step down) or 1 (step up).
 */
package games.dmg.spigotheights;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class HeightRulesTest {
    private static final HeightSettings SETTINGS = new HeightSettings(0.25, 2.0, 0.5, 0.5, 1.5, 20);

    @Test
    void settingsRefuseValuesOutsideTheirRules() {
        // Each row breaks one rule: NaN, minimum under 0.0625, maximum over 16, minimum above
        // maximum, then a zero step, a zero threshold, a zero speed and a negative cooldown.
        double[][] refused = {
            {Double.NaN, 2.0, 0.5, 0.5, 1.5, 20}, {0.05, 2.0, 0.5, 0.5, 1.5, 20},
            {0.25, 17.0, 0.5, 0.5, 1.5, 20}, {3.0, 2.0, 0.5, 0.5, 1.5, 20},
            {0.25, 2.0, 0.0, 0.5, 1.5, 20}, {0.25, 2.0, 0.5, 0.0, 1.5, 20},
            {0.25, 2.0, 0.5, 0.5, 0.0, 20}, {0.25, 2.0, 0.5, 0.5, 1.5, -1}};
        for (double[] v : refused) {
            assertThrows(IllegalArgumentException.class,
                    () -> new HeightSettings(v[0], v[1], v[2], v[3], v[4], (int) v[5]));
        }
    }

    @Test
    void storedScaleIsMadeSafeForTheLiveBounds() {
        assertEquals(1.0, HeightMath.safeStoredScale(null, SETTINGS));
        assertEquals(1.0, HeightMath.safeStoredScale(Double.NaN, SETTINGS));
        // The bounds 1.5..2.0 exclude 1.0, yet a stored 1.0 stays 1.0 instead of being clamped to
        // 1.5.
        assertEquals(1.0, HeightMath.safeStoredScale(1.0, new HeightSettings(1.5, 2.0, 0.5, 0.5, 1.5, 20)));
        assertEquals(0.25, HeightMath.safeStoredScale(0.1, SETTINGS));
        assertEquals(2.0, HeightMath.safeStoredScale(5.0, SETTINGS));
        assertEquals(0.5, HeightMath.safeStoredScale(0.5, SETTINGS));
    }

    @Test
    void shiftingMovesOneStepEitherWayWithinTheBounds() {
        assertEquals(0.5, StaturePotion.SHIFTING.scaleAfterDrinking(1.0, SETTINGS, bound -> 0));
        assertEquals(1.5, StaturePotion.SHIFTING.scaleAfterDrinking(1.0, SETTINGS, bound -> 1));
        // 0.5 - 0.5 = 0.0 is raised to the minimum 0.25; on the next line, 1.75 + 0.5 = 2.25 is
        // cut to the maximum 2.0.
        assertEquals(0.25, StaturePotion.SHIFTING.scaleAfterDrinking(0.5, SETTINGS, bound -> 0));
        assertEquals(2.0, StaturePotion.SHIFTING.scaleAfterDrinking(1.75, SETTINGS, bound -> 1));
    }
}
