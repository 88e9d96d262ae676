package alch.items;

import net.runelite.api.NPC;

public class TrackedNpc {
	public static final int deathAnimationId = 6968;
	private final NPC npc;

	public boolean isAlive() {
		return this.npc != null && !this.npc.isDead() && this.npc.getAnimation() != deathAnimationId;
	}

	public NPC getNpc() {
		return this.npc;
	}

	public boolean isDeathAnimating() {
		return this.npc != null && (this.npc.isDead() || this.npc.getAnimation() == deathAnimationId);
	}

	public TrackedNpc(NPC npc) {
		this.npc = npc;
	}
}
