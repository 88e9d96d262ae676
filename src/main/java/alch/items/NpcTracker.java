/*
 * Follows one NPC instance through spawn and despawn events and reports region, killcount, minion,
 * respawn-timer and uptime readings taken from client state. The handlers share state:
 * onNpcSpawned or onGameTick set trackedNpc, while onNpcDespawned clears it, records
 * lastDespawnTick and may bump despawnCount. getRemainingTicks and getTicksSinceDespawn both
 * measure against lastDespawnTick. The names the handlers match come from the static names array,
 * filled once in the static block before any instance exists.
 */
package alch.items;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RectangularArea;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class NpcTracker {
	/**
	 * Three entries: index 0 is matched on spawn, index 1 on despawn, and index 2 is searched on
	 * each tick while nothing is tracked.
	 */
	private static String[] names;
	/**
	 * Holds the tick count at construction, so both timers count from creation until the first
	 * despawn replaces it.
	 */
	private int lastDespawnTick;
	private static final RectangularArea AREA;
	public final Client client;
	/**
	 * Game ticks after a despawn until the respawn is expected: a despawn at tick 1000 leaves 50
	 * remaining at tick 1100.
	 */
	private static final int RESPAWN_TICKS;
	private TrackedNpc trackedNpc;
	/**
	 * Only despawns seen while the player stands inside AREA are counted.
	 */
	private int despawnCount;
	private final long startTime = System.currentTimeMillis();

	static {
		loadNames();
		RESPAWN_TICKS = 150;
		AREA = new RectangularArea(5, 9, 28, 32);
	}

	// Region-local bounds check, only valid while inside the tracked map region
	public boolean isInArea(WorldPoint point) {
		RegionPoint regionPoint = RegionPoint.fromWorld(point);
		if (!isInMapRegion()) {
			return false;
		}
		// Both ends of each range are inclusive.
		return regionPoint.getX() >= AREA.getMinX() && regionPoint.getX() <= AREA.getMaxX()
				&& regionPoint.getY() >= AREA.getMinY() && regionPoint.getY() <= AREA.getMaxY();
	}

	public boolean isLivingMinionNearby() {
		return NPCs.getNearest(npc -> !npc.isDead() && MinionType.fromNpc(npc) != null) != null;
	}

	public boolean shouldSkip(String name) {
		return false;
	}

	public TrackedNpc getTrackedNpc() {
		return this.trackedNpc;
	}

	@Subscribe
	public void onGameTick(GameTick tick) {
		// While an NPC is tracked the scan is skipped; only a matching despawn clears trackedNpc
		// and lets the scan run again.
		if (this.trackedNpc != null) {
			return;
		}
		// Picks up a matching NPC that is already present without having fired a spawn event here.
		NPC nearest = NPCs.getNearest(names[2]);
		if (nearest == null) {
			return;
		}
		this.trackedNpc = new TrackedNpc(nearest);
	}

	private static void loadNames() {
		names = new String[3];
		names[0] = decodeXor("", "");
		names[1] = decryptDes("", "");
		names[2] = decodeXor("", "");
	}

	public boolean isInMapRegion() {
		int[] mapRegions = this.client.getMapRegions();
		int length = mapRegions.length;
		int i = 0;
		while (i < length) {
			if (mapRegions[i] == MovementContext.REGION_ID) {
				return true;
			}
			i++;
		}
		return false;
	}

	private static String decodeXor(String encoded, String key) {
		// After Base64 decoding, each char is XORed with the key char at the same position modulo
		// the key length, so with a 3-char key the fourth char reuses key char 0.
		String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = decoded.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length) {
			char c = chars[i];
			result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			i++;
		}
		return String.valueOf(result);
	}

	public boolean isTrackedNpcAlive() {
		return this.trackedNpc != null && this.trackedNpc.isAlive();
	}

	public int getDespawnCount() {
		return this.despawnCount;
	}

	public boolean isTrackedNpcDying() {
		return this.trackedNpc != null && this.trackedNpc.isDeathAnimating();
	}

	public int getTicksSinceDespawn() {
		return this.client.getTickCount() - this.lastDespawnTick;
	}

	public int getMinionCount() {
		return NPCs.getAll(npc -> !npc.isDead() && MinionType.fromNpc(npc) != null).size();
	}

	public String getUptime() {
		long seconds = (System.currentTimeMillis() - this.startTime) / 1000;
		// For 3725 elapsed seconds: 3725/3600 = 1, 3725/60 % 60 = 2 and 3725 % 60 = 5, which gives
		// "1:02:05".
		return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			// DES takes an 8-byte key, so the key string is hashed and the digest cut to its first
			// 8 bytes.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e) {
			// On any failure the stack trace is printed and null is returned, which leaves null in
			// the names entry.
			e.printStackTrace();
			return null;
		}
	}

	// The killcount needed to enter the room, lowered by whichever of the four varbits is set to 2
	public int getRequiredKillcount() {
		// The varbits are checked in this order, so the first one at 2 wins: if both 12868 and
		// 12865 are 2, the result is 15.
		if (this.client.getVarbitValue(12868) == 2) {
			return 15;
		} else if (this.client.getVarbitValue(12867) == 2) {
			return 25;
		} else if (this.client.getVarbitValue(12866) == 2) {
			return 30;
		} else if (this.client.getVarbitValue(12865) == 2) {
			return 35;
		} else {
			return 40;
		}
	}

	@Inject
	public NpcTracker(Client client) {
		this.client = client;
		this.lastDespawnTick = client.getTickCount();
	}

	public int getKillcount() {
		return Vars.getBit(3972);
	}

	public boolean isPlayerInArea() {
		return isInArea(Players.getLocal().getWorldLocation());
	}

	public boolean isMinionNearby() {
		// Unlike isLivingMinionNearby, this also matches minions that are dead.
		return NPCs.getNearest(npc -> MinionType.fromNpc(npc) != null) != null;
	}

	public int getRemainingTicks() {
		if (this.lastDespawnTick == -1) {
			return -1;
		}
		// The result goes negative once the window has passed: a despawn at tick 1000 gives -50 at
		// tick 1200.
		return this.lastDespawnTick + RESPAWN_TICKS - this.client.getTickCount();
	}

	@Subscribe
	public void onNpcSpawned(NpcSpawned spawned) {
		if (!spawned.getNpc().getName().equals(names[0])) {
			return;
		}
		this.trackedNpc = new TrackedNpc(spawned.getNpc());
	}

	@Subscribe
	public void onNpcDespawned(NpcDespawned despawned) {
		if (!despawned.getNpc().getName().equals(names[1])) {
			return;
		}
		// The count depends on the player's position, but the timer reset and the clearing below
		// happen on every matching despawn.
		if (isPlayerInArea()) {
			this.despawnCount += 1;
		}
		this.lastDespawnTick = this.client.getTickCount();
		this.trackedNpc = null;
	}

	public boolean isWidgetVisible() {
		return Widgets.isVisible(Widgets.get(406, 16));
	}
}
