// Stand-in for the game client (not rebuilt): an interface widget, by group, child and index (-1 for none).
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget
{
	private final int group;
	private final int child;
	private final int index;

	public Widget(int group, int child, int index)
	{
		this.group = group;
		this.child = child;
		this.index = index;
	}

	public boolean isAt(int group, int child, int index)
	{
		return this.group == group && this.child == child && this.index == index;
	}

	// visible while it is open in the world
	public boolean isVisible()
	{
		return Static.getClient().widgets.contains(this);
	}

	public int getId()
	{
		return group << 16 | child;
	}

	public void interact(String action)
	{
		Static.getClient().interact(this, action);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().interact(this, "menu action " + identifier + " " + opcode + " " + param0 + " " + param1);
	}

	@Override
	public String toString()
	{
		return "widget " + group + "." + child + (index < 0 ? "" : "[" + index + "]");
	}
}
