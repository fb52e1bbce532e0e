/*
 * Reports whether gear is in the inventory, checked against one of two item-id lists chosen by
 * whether the plugin is active. When it is active, the spec gear ids from the gear sets are used;
 * otherwise the plugin's equipment ids are used. Outside an instanced region it returns false
 * without checking.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

@TaskDescriptor(
        name = "Swapping Gear",
        priority = Integer.MAX_VALUE
)
public class SwappingGearTask extends Task
{
    private static int[] constants;
    private final SquireFenveRaConfig config;
    private final SquireFenveRa plugin;
    private final NmzGearSets gearSets;
    private final Client client;

    @Override
    public boolean run() {
        if (!client.isInInstancedRegion()) return constants[0] != 0;

        if (plugin.isActive()) {
            // run's result here is exactly what hasGearInInventory returns, so it varies with the
            // inventory rather than being a fixed value.
            return gearSets.hasGearInInventory(gearSets.getSpecGearIds());
        }

        return gearSets.hasGearInInventory(plugin.getEquipmentIds());
    }

    @Inject
    public SwappingGearTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client, NmzGearSets gearSets)
    {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
        this.gearSets = gearSets;
    }

    private static void initConstants() {
        constants = new int[1];
        // This single entry makes "constants[0] != 0" evaluate to false for the early return in
        // run.
        constants[0] = 0;
    }

    static {
        initConstants();
    }
}
