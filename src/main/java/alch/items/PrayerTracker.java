/*
 * Predicts which protection prayer is needed on coming game ticks. The two event handlers map an
 * NPC animation or a spawned projectile to a MinionType and, through storePrayer, record that
 * type's prayer under an absolute tick: the current tick count plus the offset in constants[0].
 * getPrayerAt reads the map at the current tick plus a caller-chosen offset. With no entry there,
 * it falls back to magic protection while the boss is alive and to item protection otherwise.
 */
package alch.items;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker
{
	/**
	 * Keys are absolute tick counts, so an entry's meaning does not shift as ticks pass, while
	 * callers still ask relative to now.
	 */
	private final Map<Integer, Prayer> prayersByTick;
	private final Client client;
	/**
	 * constants[0] holds the fixed number of ticks ahead that both handlers schedule at; the
	 * static block fills it before any instance can exist.
	 */
	private static int[] constants;
	
	private static void initConstants() {
		PrayerTracker.constants = new int[1];
		PrayerTracker.constants[0] = (0x33 ^ 0x1C ^ (0x8 ^ 0x22));
	}
	
	private static boolean isNull(final Object o) {
		return o == null;
	}
	
	// A magic protection already scheduled for that tick is never overwritten
	private void storePrayer(final int ticksAhead, final Prayer prayer) {
		final int tick = this.client.getTickCount() + ticksAhead;
		// isSame compares references, which is enough for enum constants such as Prayer. A stored
		// non-magic prayer is replaced by any later store for the same tick, so the last one wins.
		if (this.prayersByTick.containsKey(tick) && isSame(this.prayersByTick.get(tick), Prayer.PROTECT_FROM_MAGIC)) {
			return;
		}
		this.prayersByTick.put(tick, prayer);
	}
	
	public Prayer getPrayerAt(final int ticksAhead, final boolean bossAlive) {
		Prayer prayer;
		if (bossAlive) {
			prayer = Prayer.PROTECT_FROM_MAGIC;
			if ("  ".length() <= -" ".length()) {
				return null;
			}
		}
		else {
			prayer = Prayer.PROTECT_ITEM;
		}
		// Example: at tick 500 with ticksAhead 2 the lookup key is 502, and if nothing was stored
		// for 502 the bossAlive default is returned.
		return this.prayersByTick.getOrDefault(this.client.getTickCount() + ticksAhead, prayer);
	}
	
	@Subscribe
	public void onAnimationChanged(final AnimationChanged animationChanged) {
		final Actor actor = animationChanged.getActor();
		// Only non-player actors go on to the NPC cast and the MinionType lookup.
		if (actor instanceof Player) {
			return;
		}
		final MinionType minionType = MinionType.fromNpc((NPC)actor);
		if (isNull(minionType)) {
			return;
		}
		// AnimationChanged fires for every animation change, so a prayer is recorded only when the
		// NPC's current animation equals its type's attack animation.
		if (notEqual(actor.getAnimation(), minionType.getAnimationId())) {
			return;
		}
		this.storePrayer(PrayerTracker.constants[0], minionType.getPrayer());
	}
	
	private static boolean isSame(final Object o, final Object o2) {
		return o == o2;
	}
	
	static {
		initConstants();
	}

	@Inject
	public PrayerTracker(final Client client) {
		this.prayersByTick = new HashMap<Integer, Prayer>();
		this.client = client;
	}
	
	private static boolean notEqual(final int n, final int n2) {
		return n != n2;
	}
	
	@Subscribe
	public void onProjectileSpawned(final ProjectileSpawned projectileSpawned) {
		final MinionType minionType = MinionType.forProjectile(projectileSpawned.getProjectile());
		if (isNull(minionType)) {
			return;
		}
		// Uses the same offset as the animation path, so both sources schedule the same distance
		// ahead.
		this.storePrayer(PrayerTracker.constants[0], minionType.getPrayer());
	}
}
