/*
 * Pairs a primed TNT entity's UUID with its recorded priming location.
 */
package ZaltaLin;

import java.util.UUID;

import org.bukkit.Location;

public class TNTData {
	UUID uuid;
	Location location;
	
	public TNTData(UUID id, Location loc){
		this.uuid = id;
		this.location = loc;
	}
}
