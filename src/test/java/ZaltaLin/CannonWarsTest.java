/*
 * Tests how primed TNT clears water in the stub server: each case builds the same row, sets off
 * TNT, moves it, waits out the fuse and then compares one letter per block.
 */
package ZaltaLin;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.Test;

public class CannonWarsTest {

	/**
	 * Deletes the settings file first, so a null settings argument starts the plugin from its
	 * defaults; returns the first letter of each block's type for x 4 to 17, W for water and A for
	 * air.
	 */
	private String fire(String settings, int distance, String... lines) throws Exception {
		Path file = Paths.get("water-tnt.rxt");
		Files.deleteIfExists(file);
		if (settings != null) {
			Files.write(file, settings.getBytes());
		}
		Server server = new Server();
		server.console("set 0 60 0 TNT");
		for (int x = 4; x < 18; x++) {
			server.console("set " + x + " 60 0 WATER");
		}
		for (String line : lines) {
			server.console(line);
		}
		// The TNT has lived 2 ticks when it is flown; the 80th tick, when the stub explodes it,
		// falls inside the next run of 80.
		server.console("tick 2");
		server.console("fly " + distance + " 0 0");
		server.console("tick 80");
		String row = "";
		for (int x = 4; x < 18; x++) {
			row += server.world.getBlockAt(x, 60, 0).getType().name().charAt(0);
		}
		return row;
	}

	@Test
	public void litTNTClearsWaterWithinRadius() throws Exception {
		assertEquals("AAAAAAAAAAAAAW", fire(null, 10, "light 0 60 0"));
		assertEquals("AAAAAAAAAAAAAW", fire(null, 10, "power 1 60 0"));
	}

	@Test
	public void waterStaysInsideCannonAreaOrWhenOff() throws Exception {
		assertEquals("WWWWWWWWWWWWWW", fire(null, 4, "light 0 60 0"));
		assertEquals("WWWWWWWWWWWWWW", fire(null, 10, "h2oTNT off", "light 0 60 0"));
	}

	@Test
	public void dispensersAndRadiusFollowTheFile() throws Exception {
		String[] dispense = {"set 0 60 0 DISPENSER EAST", "dispense 0 60 0"};
		assertEquals("WWWWWWWWWWWWWW", fire(null, 9, dispense));
		// Dispensed TNT appears at x 1, so flying it 9 puts it at x 10, and radius 2 turns x 8 to
		// 12 into air.
		assertEquals("WWWWAAAAAWWWWW", fire("Use Dispensers: true\nWater-Blast-Radius: 2", 9, dispense));
	}
}
