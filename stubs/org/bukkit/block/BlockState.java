// Bukkit stand-in.
package org.bukkit.block;

import org.bukkit.material.Directional;

public interface BlockState {
	Directional getData();
}
