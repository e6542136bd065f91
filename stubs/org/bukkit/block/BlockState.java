// Stand-in for Bukkit's BlockState.
package org.bukkit.block;

import org.bukkit.material.Directional;

public interface BlockState {
	Directional getData();
}
