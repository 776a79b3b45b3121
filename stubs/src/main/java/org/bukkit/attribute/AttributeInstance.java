// Stand-in for Bukkit's AttributeInstance: no modifiers, so the value is the base value.
package org.bukkit.attribute;

public final class AttributeInstance {
    private double baseValue = 1.0D;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }

    public double getValue() {
        return baseValue;
    }
}
