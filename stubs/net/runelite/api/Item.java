// Stand-in for the game client (not rebuilt): an inventory item of the stand-in world.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().interact(name, action);
	}

	public void interact(Predicate<String> filter)
	{
		actions.stream().filter(filter).findFirst().ifPresent(this::interact);
	}
}
