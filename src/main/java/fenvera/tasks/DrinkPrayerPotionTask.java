package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Drink Prayer Potion", priority = 12, blocking = true)
public class DrinkPrayerPotionTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;

	@Inject
	public DrinkPrayerPotionTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!this.config.usePrayer())
			return false;

		if (!this.client.isInInstancedRegion())
			return false;

		if (Skills.getBoostedLevel(Skill.PRAYER) > 10)
			return false;

		Item potion = Inventory.getFirst(i -> i.getName().startsWith("Prayer potion"));
		if (potion == null)
			return false;
		potion.interact("Drink");
		return true;
	}
}
