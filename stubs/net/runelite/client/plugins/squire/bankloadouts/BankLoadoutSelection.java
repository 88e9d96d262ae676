// Stand-in for the host client's bank loadouts (the real one is not served by any registry): the setting that picks one of the saved loadouts by name.
package net.runelite.client.plugins.squire.bankloadouts;

public class BankLoadoutSelection
{
	private final String selected;
	private final BankLoadout[] saved;

	public BankLoadoutSelection(String selected, BankLoadout... saved)
	{
		this.selected = selected;
		this.saved = saved;
	}

	public String getSelected()
	{
		return selected;
	}

	// The saved loadout of the selected name, or null.
	public <T> T selected(Class<T> type)
	{
		for (BankLoadout loadout : saved)
		{
			if (loadout.getName().equals(selected))
			{
				return type.cast(loadout);
			}
		}
		return null;
	}
}
