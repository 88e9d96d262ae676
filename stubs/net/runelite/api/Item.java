// Stand-in for the host client's game API (the real one is not served by any registry): an item in the inventory or the bank.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	public int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public int getSlot()
	{
		return Static.getClient().inventory.indexOf(this);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Arrays.stream(actions).anyMatch(filter);
	}

	public void interact(String action)
	{
		// This only logs, whereas the real client sends the menu action.
		Static.getClient().logInteract(this, action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().log("interact " + this + " op " + opcode + " slot " + param0 + " widget " + param1);
	}

	@Override
	public String toString()
	{
		return "item " + id + " '" + name + "' x" + quantity;
	}
}
