/*
 * Clicks prayer widgets each run for a set of prayers held by the plugin, when prayer use is
 * enabled and the player is in an instanced region. The configured offensive prayer and,
 * optionally, Protect from Melee are added to that set. applyPrayers then makes two passes. The
 * first clicks prayers that are already on and flags any that are off, and the second clicks every
 * prayer in the set. A pause separates the passes only when the first pass found one off.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.util.HashSet;
import java.util.Iterator;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(
        name = "Prayer Flicking",
        priority = Integer.MAX_VALUE
)
public class PrayerFlickingTask extends Task
{
    private static int[] constants;
    private final SquireFenveRa plugin;
    private final SquireFenveRaConfig config;
    private final Client client;

    @Override
    public boolean run() {
        // constants[0] is 0 and constants[1] is 1, so these comparisons give false and true.
        if (!config.usePrayer()) return constants[0] != 0;
        if (!client.isInInstancedRegion()) return constants[0] != 0;

        // If the plugin's set is empty but some prayer is active, every prayer is switched off and
        // the run ends here, returning true.
        if (plugin.getPrayers().isEmpty() && Prayers.anyActive()) {
            Prayers.disableAll();
            return constants[1] != 0;
        }
        // The set is a HashSet, so adding a prayer that is already present from an earlier run
        // leaves it unchanged.
        if (isNotNull(config.offensivePrayer())) {
            plugin.getPrayers().add(config.offensivePrayer().getPrayer());
        }
        if (config.protectFromMelee()) {
            plugin.getPrayers().add(Prayer.PROTECT_FROM_MELEE);
        }

        // sleep(1) runs only when the first pass found a prayer in the set that was off.
        if (applyPrayers(plugin.getPrayers(), constants[0] != 0)) {
            sleep(constants[1]);
        }

        // A prayer that was on is clicked in both passes, while one that was off is clicked only
        // here. The result of this pass is ignored.
        applyPrayers(plugin.getPrayers(), constants[1] != 0);
        return constants[1] != 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    // Without toggleAll, inactive prayers are only reported and active ones are clicked;
    // with toggleAll, every prayer in the set is clicked
    private boolean applyPrayers(final HashSet<Prayer> prayers, final boolean toggleAll) {
        // Starts false and becomes true once any prayer in the set is found off while toggleAll is
        // false.
        boolean anyDisabled = constants[0] != 0;
        final Iterator<Prayer> iterator = prayers.iterator();
        while (iterator.hasNext()) {
            final Prayer prayer = iterator.next();
            if (!Prayers.isEnabled(prayer) && !toggleAll) {
                if (!Prayers.isEnabled(prayer)) {
                    anyDisabled = constants[1] != 0;
                }
                continue;
            }
            final Widget widget = Widgets.get(prayer.getWidgetInfo());
            // A prayer whose widget lookup returns null is skipped and does not affect the result.
            if (isNull(widget)) continue;
            WidgetPackets.widgetFirstOption(widget);
        }
        return anyDisabled;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Inject
    public PrayerFlickingTask(SquireFenveRa plugin, SquireFenveRaConfig config, Client client)
    {
        this.plugin = plugin;
        this.config = config;
        this.client = client;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }

    static {
        initConstants();
    }
}
