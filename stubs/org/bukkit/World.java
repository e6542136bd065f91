// Bukkit stand-in.
package org.bukkit;

import java.util.*;
import java.util.stream.Collectors;
import org.bukkit.block.Block;
import org.bukkit.entity.TNTPrimed;

public class World {
	private final Map<String, Block> blocks = new HashMap<>();
	final List<TNTPrimed> entities = new ArrayList<>();

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(this, x, y, z));
	}

	public <T> List<T> getEntitiesByClass(Class<T> type) {
		return entities.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
	}

	/**
	 * Only prints a line; Bukkit's createExplosion also breaks blocks and hurts entities.
	 */
	public void createExplosion(Location location, float power) {
		System.out.println("Explosion of power " + power + " at " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
	}
}
