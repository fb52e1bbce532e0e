// Stand-in for the game client (not rebuilt): the small game world that every other stand-in reads and changes.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.runelite.api.widgets.Widget;

public class Client
{
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Map<Integer, Integer> varps = new HashMap<>();
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public final List<Item> inventory = new ArrayList<>();
	public final List<Integer> worn = new ArrayList<>();
	// nearest first
	public final List<TileObject> objects = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	// open interface widgets
	public final List<Widget> widgets = new ArrayList<>();
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public int specEnergy;
	public boolean specEnabled;
	public boolean walking;
	// the open dialog: null text when none is open
	public String dialogText;
	public final List<String> dialogOptions = new ArrayList<>();
	public boolean dialogContinue;
	public boolean enterInput;
	// what the game received, one "<target>: <action>" line each
	public final List<String> interactions = new ArrayList<>();

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void interact(Object target, String action)
	{
		interactions.add(target + ": " + action);
	}
}
