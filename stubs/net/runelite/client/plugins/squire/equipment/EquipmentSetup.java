// Stand-in for the game client (not rebuilt): a set of equipment item ids.
package net.runelite.client.plugins.squire.equipment;

import net.unethicalite.client.Static;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int[] ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}

	// a new setup of the ids worn now
	public static EquipmentSetup get()
	{
		return new EquipmentSetup(Static.getClient().worn.stream().mapToInt(Integer::intValue).toArray());
	}
}
