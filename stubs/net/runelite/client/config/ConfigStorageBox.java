// Stand-in for the game client (not rebuilt): named entries of which one is selected.
package net.runelite.client.config;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigStorageBox<T>
{
	private final Map<String, T> entries = new LinkedHashMap<>();
	private String selected = "";

	public void put(String name, T entry)
	{
		entries.put(name, entry);
	}

	public void select(String name)
	{
		selected = name;
	}

	// the selected entry's name, the empty name when none is selected
	public String getSelected()
	{
		return selected;
	}

	public T selected(Class<T> type)
	{
		return type.cast(entries.get(selected));
	}
}
