// Bukkit stand-in.
package org.bukkit;

public enum Material {
	AIR, WATER, TNT, DISPENSER, FLINT_AND_STEEL
}
