// Stand-in for the host client's scripting API (the real one is not served by any registry): casts spells.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Magic
{
	public static void cast(SpellBook.Standard spell)
	{
		Static.getClient().log("cast " + spell);
	}
}
