// Bukkit stand-in.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends Event {
	private final ItemStack item;
	private final Action action;
	private final Block clickedBlock;

	public PlayerInteractEvent(ItemStack item, Action action, Block clickedBlock) {
		this.item = item;
		this.action = action;
		this.clickedBlock = clickedBlock;
	}

	public ItemStack getItem() { return item; }
	public Action getAction() { return action; }
	public Block getClickedBlock() { return clickedBlock; }
}
