// Stand-in for Bukkit's Directional.
package org.bukkit.material;

import org.bukkit.block.BlockFace;

public interface Directional {
	BlockFace getFacing();
}
