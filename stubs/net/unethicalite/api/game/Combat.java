// Stand-in for the host client's scripting API (the real one is not served by any registry): hitpoints and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public final class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().specEnergy;
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().specEnabled;
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.specEnabled = !client.specEnabled;
		client.log("spec " + (client.specEnabled ? "on" : "off"));
	}
}
