// Stand-in for the host client's bank loadouts (the real one is not served by any registry): the item ids of a loadout's inventory, -1 for an empty slot.
package net.runelite.client.plugins.squire.inventory;

public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
