// Stand-in for Bukkit's Attribute: only the scale attribute.
package org.bukkit.attribute;

public enum Attribute {
    SCALE
}
