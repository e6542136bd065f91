// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.*;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private BlockFace facing;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public World getWorld() { return world; }
	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public void setFacing(BlockFace facing) { this.facing = facing; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public boolean isLiquid() { return type == Material.WATER; }
	/**
	 * Only turns the block to air; Bukkit's breakNaturally also drops its items.
	 */
	public void breakNaturally() { type = Material.AIR; }
	public BlockState getState() { return () -> () -> facing; }

	public Block getRelative(int dx, int dy, int dz) {
		return world.getBlockAt(x + dx, y + dy, z + dz);
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face.getModX(), face.getModY(), face.getModZ());
	}
}
