/*
 * Tracks TNT primed by flint and steel, by redstone or by dispensers, and drains liquid around any
 * tracked TNT that explodes in liquid once it has moved far enough from where it was primed.
 * onEnable reads settings from a text file and registers the listeners. Each priming handler
 * schedules a short delayed scan that records fresh TNTPrimed entities in tntSet. onExplode looks
 * up the exploding entity there and removes its entry. The h2oTNT command switches the feature at
 * runtime.
 */
package ZaltaLin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockDispenseEvent;
import org.bukkit.event.block.BlockRedstoneEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.Directional;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public final class CannonWars extends JavaPlugin implements Listener {

	/**
	 * Checked by the redstone, dispenser and explosion handlers and flipped by the command; the
	 * flint-and-steel handler records TNT without checking it.
	 */
	boolean waterTNT = true;
	boolean useDispensers = true;
	
	/**
	 * Half-width of the drained cube: 6 gives 13 × 13 × 13 = 2197 blocks examined per blast.
	 */
	private int waterRadius = 6;
	/**
	 * TNT counts as still inside its cannon while every axis offset is strictly below these
	 * limits, so moving exactly 5 blocks along X with the default already counts as outside.
	 */
	private int farRadiusX = 5;
	private int farRadiusZ = 5;
	private int farRadiusY = 50;
	
	/**
	 * Filled by the delayed scan tasks and emptied by onExplode; TNTData defines no equals or
	 * hashCode here, so a TNT matched by two scans is stored twice.
	 */
	private Set<TNTData> tntSet = new HashSet<TNTData>();
	
	public void onEnable() {
		// The second argument is the default content; parsing lowercases it and strips spaces, so
		// "Use Dispensers: false" is matched as "usedispensers:false".
		String data = FileIO.loadFile("water-tnt.rxt", "waterTNT: true" +
	             "\nUse Dispensers: false" +
	             "\nWater-Blast-Radius: 6" +
	             "\nfar-x: 5" +
	             "\nfar-z: 5" +
	             "\nfar-y: 50");
		// Lines with an unrecognized prefix are ignored; Boolean.parseBoolean yields false for any
		// text other than "true".
		String[] settings = data.toLowerCase().replace(" ", "").split("\n");
		for(String setting : settings){
			if(setting.startsWith("watertnt:")){
				waterTNT = Boolean.parseBoolean(setting.split(":")[1]);
			}else if(setting.startsWith("usedispensers:")){
				useDispensers = Boolean.parseBoolean(setting.split(":")[1]);
			}else if(setting.startsWith("water-blast-radius:")){
				try{
					waterRadius  = Integer.parseInt(setting.split(":")[1]);
				}catch(NumberFormatException e){
					getLogger().warning("Error: Invalid setting for 'radius:'");
				}
			}else if(setting.startsWith("far-x:")){
				try{
					farRadiusX  = Integer.parseInt(setting.split(":")[1]);
				}catch(NumberFormatException e){
					getLogger().warning("Error: Invalid setting for 'far-x:'");
				}
			}else if(setting.startsWith("far-y:")){
				try{
					farRadiusY  = Integer.parseInt(setting.split(":")[1]);
				}catch(NumberFormatException e){
					getLogger().warning("Error: Invalid setting for 'far-y:'");
				}
			}else if(setting.startsWith("far-z:")){
				try{
					farRadiusZ  = Integer.parseInt(setting.split(":")[1]);
				}catch(NumberFormatException e){
					getLogger().warning("Error: Invalid setting for 'far-z:'");
				}
			}
		}
		// Registering only after parsing means the handlers never run with half-loaded settings.
		getServer().getPluginManager().registerEvents(this, this);
	}

	public void onDisable() {

	}

	@EventHandler
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// With no argument the flag toggles; "on" or "off" act only when they change the state, so
		// "on" while already enabled falls through to return false.
		if (cmd.getName().equals("h2oTNT")) {
			if (args.length == 0) {
				if (waterTNT) {
					waterTNT = false;
					sender.sendMessage("Aqua-TNT Disabled");
				} else {
					waterTNT = true;
					sender.sendMessage("Aqua-TNT Enabled");
				}
			} else if (args[0].equalsIgnoreCase("on") && !waterTNT) {
				waterTNT = true;
				sender.sendMessage("Aqua-TNT Enabled");
			} else if (args[0].equalsIgnoreCase("off") && waterTNT) {
				waterTNT = false;
				sender.sendMessage("Aqua-TNT Disabled");
			} else {
				return false;
			}
		}
		return true;
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onPlayerInteractBlock(PlayerInteractEvent event) {
		if (!event.isCancelled()) {
			if (event.getItem() != null && event.getItem().getType() == Material.FLINT_AND_STEEL) {
				if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
					if (event.getClickedBlock().getType() == Material.TNT) {
						// The task below records each TNTPrimed younger than 4 ticks within 2
						// blocks on every axis, storing the entity's own location as its cannon
						// position.
						final Location tntLoc = event.getClickedBlock().getLocation();
						// The primed TNT entity only exists a few ticks later, so look it up after a delay
						new BukkitRunnable() {
							public void run() {
								for (TNTPrimed tnt : tntLoc.getWorld().getEntitiesByClass(TNTPrimed.class)) {
									if (tnt.getTicksLived() < 4) {
										if (isCloseTo(tnt.getLocation(), tntLoc)) {
											tntSet.add(new TNTData(tnt.getUniqueId(), tnt.getLocation()));
										}
									}
								}
							};
						}.runTaskLater(this, 2L);
						return;
					}
				}
			}
		}
	}

	@EventHandler
	public void onBlockRedstoneEvent(BlockRedstoneEvent event) {
		if (!waterTNT) {
			return;
		}
		int x = event.getBlock().getX();
		int y = event.getBlock().getY();
		int z = event.getBlock().getZ();
		// Offsets run -2..1 on X and Z and -2..0 on Y, giving 4 × 4 × 3 = 48 blocks checked per
		// redstone change. Each TNT block found schedules its own scan and records the block
		// position rather than the entity position.
		for (int addx = -2; addx < 2; addx++) {
			for (int addz = -2; addz < 2; addz++) {
				for (int addy = -2; addy < 1; addy++) {
					if (event.getBlock().getRelative(addx, addy, addz).getType() == Material.TNT) {
						final Location tntLoc = new Location(event.getBlock().getWorld(), x + addx, y + addy, z + addz);
						new BukkitRunnable() {
							public void run() {
								for (TNTPrimed tnt : tntLoc.getWorld().getEntitiesByClass(TNTPrimed.class)) {
									if (tnt.getTicksLived() < 4) {
										if (isCloseTo(tnt.getLocation(), tntLoc)) {
											tntSet.add(new TNTData(tnt.getUniqueId(), tntLoc));
										}
									}
								}
							};
						}.runTaskLater(this, 2L);
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onDispenseEvent(BlockDispenseEvent event) {
		if(!waterTNT || !useDispensers){
			return;
		}
		if (event.getItem().getType() == Material.TNT) {
			if (!event.isCancelled()) {
				if (event.getBlock().getType() == Material.DISPENSER) {
					// Uses the dispenser's facing to find the block in front of it, where
					// dispensed TNT spawns. The scan waits only 1 tick, so the age limit is
					// tighter than in the other handlers.
					final Location tntLoc = event.getBlock().getRelative(((Directional) event.getBlock().getState().getData()).getFacing()).getLocation();
					new BukkitRunnable() {
						public void run() {
							for (TNTPrimed tnt : tntLoc.getWorld().getEntitiesByClass(TNTPrimed.class)) {
								if (tnt.getTicksLived() < 2) {
									if (isCloseTo(tnt.getLocation(), tntLoc)) {
										tntSet.add(new TNTData(tnt.getUniqueId(), tntLoc));
									}
								}
							};
						}
					}.runTaskLater(this, 1L);
					return;
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onExplode(EntityExplodeEvent event) {
		if (!waterTNT) {
			return;
		}
		if (event != null && !event.isCancelled()) {
			if (event.getEntity() instanceof TNTPrimed) {
				TNTPrimed exploder = (TNTPrimed) event.getEntity();
				TNTData toRemove = null;
				for (TNTData tnt : this.tntSet) {
					// The exploding entity is matched by UUID with a linear search over every
					// tracked entry.
					if (tnt.uuid.equals(exploder.getUniqueId())) {
						// Only TNT that has left its cannon clears the surrounding liquid
						if (!stillWithinCannonArea(tnt.location, exploder.getLocation())) {
							Block block = exploder.getLocation().getBlock();
							// Draining happens only when the block at the blast position is itself
							// liquid, for example TNT exploding underwater.
							if (block.isLiquid()) {
								block.breakNaturally();
								World world = exploder.getWorld();
								int x = block.getX();
								int y = block.getY();
								int z = block.getZ();
								for (int dx = -waterRadius; dx <= waterRadius; dx++) {
									for (int dy = -waterRadius; dy <= waterRadius; dy++) {
										for (int dz = -waterRadius; dz <= waterRadius; dz++) {
											Block newBlock = world.getBlockAt(x + dx, y + dy, z + dz);
											if (newBlock.isLiquid()) {
												newBlock.breakNaturally();
											}
										}
									}
								}
								try {
									// Adds a strength-1 explosion at the blast block after the
									// surrounding liquid has been broken.
									world.createExplosion(block.getLocation(), 1);
								} catch (NullPointerException e) {
									this.getLogger().info("error");
								}
							}
						}
						// The entry is removed whether or not liquid was drained, so each tracked
						// TNT is acted on at most once. If nothing matched, toRemove stays null
						// and removing it changes nothing.
						toRemove = tnt;
						break;
					}
				}
				this.tntSet.remove(toRemove);
			}
		}
	}

	/**
	 * Compares block coordinates in an inclusive box: offsets of 2 on every axis match, and an
	 * offset of 3 on any axis does not.
	 */
	private boolean isCloseTo(Location loc1, Location loc2) {
		int radius = 2;
		if (Math.abs(loc1.getBlockX() - loc2.getBlockX()) <= radius) {
			if (Math.abs(loc1.getBlockY() - loc2.getBlockY()) <= radius) {
				if (Math.abs(loc1.getBlockZ() - loc2.getBlockZ()) <= radius) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * With the defaults, TNT that has risen 49 blocks straight up is still inside, and at 50 it is
	 * outside.
	 */
	private boolean stillWithinCannonArea(Location cannon, Location tnt) {
		if (Math.abs(cannon.getBlockX() - tnt.getBlockX()) < farRadiusX) {
			if (Math.abs(cannon.getBlockZ() - tnt.getBlockZ()) < farRadiusZ) {
				if (Math.abs(cannon.getBlockY() - tnt.getBlockY()) < farRadiusY) {
					return true;
				}
			}
		}
		return false;
	}
}
