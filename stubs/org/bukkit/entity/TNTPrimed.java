// Bukkit stand-in.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;

public class TNTPrimed {
	private final UUID uniqueId = UUID.randomUUID();
	private Location location;
	private int ticksLived;

	public TNTPrimed(Location location) {
		this.location = location;
	}

	public UUID getUniqueId() { return uniqueId; }
	public Location getLocation() { return location; }
	public World getWorld() { return location.getWorld(); }
	public int getTicksLived() { return ticksLived; }
	public void setTicksLived(int ticksLived) { this.ticksLived = ticksLived; }
	public void teleport(Location location) { this.location = location; }
}
