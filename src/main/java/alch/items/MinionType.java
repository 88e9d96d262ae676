/*
 * Maps each boss minion's NPC id, attack animation and projectile id to the protection prayer
 * against it. Both lookups scan values() in declaration order and return null when nothing
 * matches, so callers must handle null.
 */
package alch.items;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

public enum MinionType {
	STARLIGHT(2206, 6376, -1, Prayer.PROTECT_FROM_MELEE),
	GROWLER(2207, 7037, 1184, Prayer.PROTECT_FROM_MAGIC),
	BREE(2208, 7026, 1185, Prayer.PROTECT_FROM_MISSILES);

	private final int npcId;
	private final int animationId;
	private final int projectileId;
	private final Prayer prayer;

	MinionType(int npcId, int animationId, int projectileId, Prayer prayer) {
		this.npcId = npcId;
		this.animationId = animationId;
		this.projectileId = projectileId;
		this.prayer = prayer;
	}

	public int getNpcId() {
		return this.npcId;
	}

	public int getAnimationId() {
		return this.animationId;
	}

	public Prayer getPrayer() {
		return this.prayer;
	}

	public static MinionType fromNpc(NPC npc) {
		for (MinionType type : values()) {
			if (type.npcId == npc.getId()) {
				return type;
			}
		}
		return null;
	}

	public static MinionType forProjectile(Projectile projectile) {
		for (MinionType type : values()) {
			// STARLIGHT's -1 means it has no projectile, so it is skipped, and a projectile with
			// id -1 never matches.
			if (type.projectileId != -1 && type.projectileId == projectile.getId()) {
				return type;
			}
		}
		return null;
	}
}
