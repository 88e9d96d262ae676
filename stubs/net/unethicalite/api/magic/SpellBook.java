// Stand-in for the host client's scripting API (the real one is not served by any registry): the spells the plugin casts.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class SpellBook
{
	public enum Standard
	{
		HIGH_LEVEL_ALCHEMY(55),
		BONES_TO_PEACHES(60);

		private final int level;

		Standard(int level)
		{
			this.level = level;
		}

		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
