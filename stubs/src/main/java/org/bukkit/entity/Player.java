// Stand-in for Bukkit's Player: a name, a scale, a place, a velocity and the item in hand.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public final class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private final StringBuilder out;
    private final AttributeInstance scale = new AttributeInstance();
    public Location location;
    public Vector velocity = new Vector(0, 0, 0);
    public ItemStack hand;

    public Player(String name, boolean op, Location location, StringBuilder out) {
        this.name = name;
        this.op = op;
        this.location = location;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        // Ignores the argument and returns the one scale instance for every attribute.
        return scale;
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location destination) {
        location = destination;
        return true;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    @Override
    public void sendMessage(String message) {
        out.append('[').append(name).append("] ").append(message).append('\n');
    }

    @Override
    public boolean hasPermission(String permission) {
        // Grants every permission to operators only, ignoring the node and Bukkit's permission
        // defaults.
        return op;
    }
}
