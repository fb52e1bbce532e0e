// Stand-in for the game client (not rebuilt): the prayer widgets of the prayer book (group 541).
package net.runelite.api.widgets;

public enum WidgetInfo
{
	PRAYER_RAPID_HEAL(541, 15),
	PRAYER_ULTIMATE_STRENGTH(541, 18),
	PRAYER_PROTECT_FROM_MELEE(541, 25),
	PRAYER_CHIVALRY(541, 34),
	PRAYER_PIETY(541, 35);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getGroupId()
	{
		return groupId;
	}

	public int getChildId()
	{
		return childId;
	}
}
