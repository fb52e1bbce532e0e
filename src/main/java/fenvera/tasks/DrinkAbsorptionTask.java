package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(name = "Drink Absorption", priority = 25, blocking = true)
public class DrinkAbsorptionTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;

	@Inject
	public DrinkAbsorptionTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (this.config.absorption() == 0)
			return false;

		if (!this.client.isInInstancedRegion())
			return false;

		if (this.client.getVarbitValue(NmzIds.ABSORPTION_VARBIT) >= 200)
			return false;

		Item potion = Inventory.getFirst(i -> i.getName().startsWith("Absorption"));
		if (potion == null)
			return false;
		potion.interact("Drink");
		return true;
	}
}
