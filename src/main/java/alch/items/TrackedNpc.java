/*
 * Wraps a single NPC reference and classes it as alive or dying from its dead flag and one fixed
 * animation id.
 */
package alch.items;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;

public class TrackedNpc {
	public static final int deathAnimationId = 6968;
	private final NPC npc;

	public boolean isAlive() {
		// For a non-null NPC this is exactly the negation of isDeathAnimating; with a null NPC
		// both methods return false.
		return this.npc != null && !this.npc.isDead() && this.npc.getAnimation() != deathAnimationId;
	}

	public NPC getNpc() {
		return this.npc;
	}

	public WorldPoint getLocation() {
		return this.npc.getWorldLocation();
	}

	public boolean isDeathAnimating() {
		return this.npc != null && (this.npc.isDead() || this.npc.getAnimation() == deathAnimationId);
	}

	public TrackedNpc(NPC npc) {
		this.npc = npc;
	}
}
