// Stand-in for the game client (not rebuilt): a nearby NPC of the stand-in world.
package net.runelite.api;

import net.unethicalite.client.Static;

public class NPC
{
	private final String name;

	public NPC(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void interact(String action)
	{
		Static.getClient().interact(name, action);
	}
}
