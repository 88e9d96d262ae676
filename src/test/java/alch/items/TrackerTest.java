/*
 * Checks two trackers. For NpcTracker it covers boss tracking, the respawn countdown and the
 * required killcount. For PrayerTracker it covers the per-tick prayer schedule fed by projectile
 * and animation events.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;

import org.junit.jupiter.api.Test;

class TrackerTest extends SceneTest
{
	@Test
	void npcTrackerFollowsTheSpawnedBossTheRespawnAndTheRequiredKillcount()
	{
		NpcTracker tracker = get(NpcTracker.class);
		client.localPlayer.location = room(12, 20);
		assertNull(tracker.getTrackedNpc());
		NPC boss = spawnBoss();
		assertSame(boss, tracker.getTrackedNpc().getNpc());
		assertTrue(tracker.isTrackedNpcAlive());

		boss.animation = TrackedNpc.deathAnimationId;
		// The death animation turns the boss from alive to dying while it is still tracked.
		assertFalse(tracker.isTrackedNpcAlive());
		assertTrue(tracker.isTrackedNpcDying());

		client.tickCount = 40;
		// At tick 40, 110 ticks remain: the countdown runs 150 ticks from the despawn.
		assertEquals(110, tracker.getRemainingTicks());
		assertEquals(40, tracker.getTicksSinceDespawn());

		assertEquals(40, tracker.getRequiredKillcount());
		client.varbits.put(12866, 2);
		// Each varbit lowers the requirement from the default 40: one varbit brings it to 30, both
		// bring it to 15.
		assertEquals(30, tracker.getRequiredKillcount());
		client.varbits.put(12868, 2);
		assertEquals(15, tracker.getRequiredKillcount());
	}

	@Test
	void npcTrackerPicksUpTheBossOnATickWithoutASpawn()
	{
		NPC boss = new NPC(2205, "", room(16, 24));
		client.npcs.add(boss);
		// Without an NpcSpawned event, the boss is still found during a game tick.
		tick(1);
		assertSame(boss, get(NpcTracker.class).getTrackedNpc().getNpc());
	}

	@Test
	void prayerTrackerSchedulesTheMinionsPrayerFiveTicksAhead()
	{
		PrayerTracker tracker = get(PrayerTracker.class);
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayerAt(5, true));
		// With nothing scheduled, the boolean picks the fallback: magic protection when true,
		// Protect Item when false.
		assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayerAt(5, false));

		host.eventBus.post(new ProjectileSpawned(new Projectile(1185)));
		// Bree's projectile 1185 schedules the missile protection.
		assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayerAt(5, true));

		NPC starlight = new NPC(2206, "Starlight", room(14, 20));
		starlight.animation = MinionType.STARLIGHT.getAnimationId();
		client.tickCount = 1;
		host.eventBus.post(new AnimationChanged(starlight));
		// A Starlight attack animation schedules melee protection in place of the fallback.
		assertEquals(Prayer.PROTECT_FROM_MELEE, tracker.getPrayerAt(5, false));

		starlight.animation = 1;
		client.localPlayer.animation = MinionType.STARLIGHT.getAnimationId();
		client.tickCount = 2;
		host.eventBus.post(new AnimationChanged(starlight));
		host.eventBus.post(new AnimationChanged(client.localPlayer));
		host.eventBus.post(new ProjectileSpawned(new Projectile(6)));
		// On tick 2 nothing new is scheduled. Starlight's animation is no longer its attack, the
		// player's matching animation is not counted, and projectile 6 matches no minion.
		assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayerAt(5, false));
	}

	@Test
	void prayerTrackerNeverOverwritesAScheduledMagicProtection()
	{
		PrayerTracker tracker = get(PrayerTracker.class);
		host.eventBus.post(new ProjectileSpawned(new Projectile(1184)));
		host.eventBus.post(new ProjectileSpawned(new Projectile(1185)));
		// A magic protection already set for that tick is kept when Bree's projectile arrives on
		// the same tick.
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayerAt(5, false));
	}
}
