/*
 * Checks the plugin's lifecycle and its overlay. startUp registers one overlay, both trackers and
 * 21 tasks, and shutDown removes them all.
 */
package alch.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class PluginTest extends SceneTest
{
	@Test
	void startUpAddsTheOverlayAndTrackersAndShutDownRemovesThem()
	{
		assertEquals(1, host.overlayManager.overlays.size());
		assertTrue(host.eventBus.isRegistered(get(NpcTracker.class)));
		assertTrue(host.eventBus.isRegistered(get(PrayerTracker.class)));
		assertEquals(21, host.plugin.getManager().getTasks().size());

		host.plugin.shutDown();

		assertTrue(host.overlayManager.overlays.isEmpty());
		assertFalse(host.eventBus.isRegistered(get(NpcTracker.class)));
		assertFalse(host.eventBus.isRegistered(get(PrayerTracker.class)));
		assertTrue(host.plugin.getManager().getTasks().isEmpty());
	}

	@Test
	void overlayDrawsTheFiguresUnlessPaintIsDisabled()
	{
		OverlayPanel overlay = host.overlayManager.overlays.get(0);
		Graphics2D graphics = new BufferedImage(200, 120, BufferedImage.TYPE_INT_ARGB).createGraphics();
		host.plugin.setPaintDisabled(true);
		// With paint disabled, render returns null and draws nothing.
		assertNull(overlay.render(graphics));
		assertTrue(overlay.drawn.isEmpty());

		client.localPlayer.location = room(12, 20);
		spawnBoss();
		client.npcs.add(new NPC(2206, "Starlight", room(10, 20)));
		client.npcs.add(new NPC(2207, "Growler", room(11, 20)));
		NPC bree = new NPC(2208, "Bree", room(12, 22));
		// Bree is marked dead, so the scene holds one dead and two living minions beside the boss.
		bree.dead = true;
		client.npcs.add(bree);
		// This tick lets the trackers see the scene before painting is re-enabled.
		tick(1);
		host.plugin.setPaintDisabled(false);
		overlay.render(graphics);

		// the labels come from a hidden string table and draw as empty here
		List<String> drawn = overlay.drawn;
		// Six strings are drawn, each value prefixed with a space. The fourth is a time as
		// h:mm:ss, the fifth is the current task and the sixth is a boolean.
		assertEquals(6, drawn.size());
		assertEquals(" 0", drawn.get(1));
		assertEquals(" 2", drawn.get(2));
		assertTrue(drawn.get(3).matches(" 0:00:\\d\\d"), drawn.get(3));
		assertEquals(" " + host.plugin.getManager().getCurrentTask(), drawn.get(4));
		assertEquals(" false", drawn.get(5));
	}
}
