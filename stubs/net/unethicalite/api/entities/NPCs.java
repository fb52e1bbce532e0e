// Stand-in for the game client (not rebuilt): finds the nearest NPC of the stand-in world.
package net.unethicalite.api.entities;

import java.util.Arrays;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Static.getClient().npcs.stream().filter(npc -> Arrays.asList(names).contains(npc.getName()))
			.findFirst().orElse(null);
	}
}
