// Stand-in for a Minecraft server that runs the plug-in plugin.yml names. Its console takes the plug-in's
// commands, and set, light, power, dispense, fly, tick and look for what players and the game do.
package org.bukkit;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.block.*;
import org.bukkit.command.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.*;

public class Server implements CommandSender {
	public final World world = new World();
	private final Map<String, String> usages = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
	private final JavaPlugin plugin;
	private long ticks;

	public Server() throws Exception {
		String main = null;
		String command = null;
		Scanner yml = new Scanner(getClass().getResourceAsStream("/plugin.yml"));
		while (yml.hasNextLine()) {
			String line = yml.nextLine();
			String[] pair = line.trim().split(": *", 2);
			if (pair[0].equals("main")) {
				main = pair[1];
			} else if (pair[1].isEmpty() && line.startsWith(" ")) {
				usages.put(command = pair[0], "");
			} else if (pair[0].equals("usage")) {
				usages.put(command, pair[1]);
			}
		}
		plugin = (JavaPlugin) Class.forName(main).newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine()) {
			server.console(input.nextLine());
		}
	}

	public void console(String line) throws Exception {
		String[] words = line.split(" ");
		if (usages.containsKey(words[0])) {
			if (!plugin.onCommand(this, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sendMessage(usages.get(words[0]).replace("<command>", words[0]));
			}
			return;
		}
		int[] numbers = new int[3];
		for (int index = 1; index < Math.min(words.length, 4); index++) {
			numbers[index - 1] = Integer.parseInt(words[index]);
		}
		Block block = world.getBlockAt(numbers[0], numbers[1], numbers[2]);
		switch (words[0]) {
		case "set":
			block.setType(Material.valueOf(words[4]));
			block.setFacing(words.length > 5 ? BlockFace.valueOf(words[5]) : null);
			break;
		case "light":
			call(new PlayerInteractEvent(new ItemStack(Material.FLINT_AND_STEEL), Action.RIGHT_CLICK_BLOCK, block));
			light(block);
			break;
		case "power":
			call(new BlockRedstoneEvent(block));
			for (BlockFace face : BlockFace.values()) {
				light(block.getRelative(face));
			}
			break;
		case "dispense":
			call(new BlockDispenseEvent(block, new ItemStack(Material.TNT)));
			world.entities.add(new TNTPrimed(block.getRelative(block.getState().getData().getFacing()).getLocation()));
			break;
		case "fly":
			for (TNTPrimed tnt : world.entities) {
				tnt.teleport(tnt.getLocation().getBlock().getRelative(numbers[0], numbers[1], numbers[2]).getLocation());
			}
			break;
		case "tick":
			for (int tick = 0; tick < numbers[0]; tick++) {
				tick();
			}
			break;
		case "look":
			sendMessage(block.getType().name());
		}
	}

	private void light(Block block) {
		if (block.getType() == Material.TNT) {
			block.setType(Material.AIR);
			world.entities.add(new TNTPrimed(block.getLocation()));
		}
	}

	private void tick() throws Exception {
		ticks++;
		for (TNTPrimed tnt : new ArrayList<>(world.entities)) {
			tnt.setTicksLived(tnt.getTicksLived() + 1);
			// TNT here only fires EntityExplodeEvent when it has lived 80 ticks and breaks no
			// blocks, unlike a game explosion, which also destroys nearby blocks.
			if (tnt.getTicksLived() == 80) {
				world.entities.remove(tnt);
				call(new EntityExplodeEvent(tnt));
			}
		}
		for (Runnable task : new ArrayList<>(tasks.keySet())) {
			if (tasks.get(task) <= ticks) {
				tasks.remove(task);
				task.run();
			}
		}
	}

	private void call(Event event) throws Exception {
		List<Method> methods = new ArrayList<>(handlers.keySet());
		methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
		for (Method method : methods) {
			if (method.getParameterTypes()[0].isInstance(event)) {
				method.invoke(handlers.get(method), event);
			}
		}
	}

	/**
	 * Returns the server itself, which also takes registerEvents; in Bukkit this gives a separate
	 * PluginManager.
	 */
	public Server getPluginManager() { return this; }

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.put(method, listener);
			}
		}
	}

	/**
	 * Schedules on the server itself; in Bukkit runTaskLater belongs to the BukkitScheduler and
	 * returns a task.
	 */
	public void runTaskLater(Runnable task, long delay) {
		tasks.put(task, ticks + delay);
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
