// Stand-in for the host client's bank loadouts (the real one is not served by any registry): withdraws a loadout from the open bank.
package net.runelite.client.plugins.squire;

import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	// Moves what the inventory lacks of the loadout from the bank; false when the bank is closed or lacks an item.
	public static Boolean withdrawWithRetries(BankLoadout loadout, int retries)
	{
		Client client = Static.getClient();
		if (!client.bankOpen)
		{
			return false;
		}
		Map<Integer, Integer> wanted = new LinkedHashMap<>();
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id != -1)
			{
				wanted.merge(id, 1, Integer::sum);
			}
		}
		for (Map.Entry<Integer, Integer> entry : wanted.entrySet())
		{
			for (int count = Inventory.getCount(entry.getKey()); count < entry.getValue(); count++)
			{
				Item stack = client.bank.stream().filter(i -> i.getId() == entry.getKey()).findFirst().orElse(null);
				if (stack == null)
				{
					client.log("bank lacks item " + entry.getKey());
					return false;
				}
				if (--stack.quantity == 0)
				{
					client.bank.remove(stack);
				}
				Item taken = new Item(stack.getId(), stack.getName(), 1);
				client.inventory.add(taken);
				client.log("withdraw " + taken);
			}
		}
		return true;
	}
}
