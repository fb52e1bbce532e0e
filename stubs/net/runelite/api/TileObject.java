// Stand-in for the game client (not rebuilt): a nearby object of the stand-in world.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class TileObject
{
	private final String name;
	private final List<String> actions;

	public TileObject(String name, String... actions)
	{
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public String getName()
	{
		return name;
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	public void interact(String action)
	{
		Static.getClient().interact(name, action);
	}
}
