package fenvera.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class OutsideDreamTasksTest
{
	private static Host shopOpen(Host host, int... indexes)
	{
		host.world.widgets.add(new Widget(206, 1, 1));
		for (int index : indexes)
		{
			host.world.widgets.add(new Widget(206, 6, index));
		}
		return host;
	}

	@Test
	void restockPotionsBuysTheDosesShortInTheBarrels()
	{
		Host host = shopOpen(new Host().start().set("overload", "4").set("absorption", "4"), 0, 3);
		host.world.varbits.put(NmzIds.OVERLOAD_DOSES_VARBIT, 3);
		assertEquals(List.of("widget 206.6[0]: "), host.pass());
		assertEquals("Restock Potions", host.task());
		host.world.varbits.put(NmzIds.OVERLOAD_DOSES_VARBIT, 4);
		assertEquals(List.of("widget 206.6[3]: null"), host.pass());
		host.world.varbits.put(NmzIds.ABSORPTION_DOSES_VARBIT, 4);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void restockPotionsSwitchesPrayersOffFirstAndFindsNoCounterByItsHiddenName()
	{
		Host host = new Host().start().set("overload", "4");
		host.world.prayers.add(Prayer.PIETY);
		assertEquals(List.of("PIETY: Deactivate"), host.pass());
		host.world.objects.add(new TileObject("Rewards chest", "Search"));
		assertEquals(List.of(), host.pass());
		host.world.instanced = true;
		host.world.prayers.add(Prayer.PIETY);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void buyHerbBoxesAtTheShop()
	{
		Host host = shopOpen(new Host().start().set("herbBox", "true"), 4);
		host.world.varps.put(NmzIds.POINTS_VARP, 9500 * 15);
		assertEquals(List.of("widget 206.6[4]: null"), host.pass());
		assertEquals("Buy Herb Boxes", host.task());
	}

	@Test
	void buyHerbBoxesGates()
	{
		Host host = shopOpen(new Host().start().set("herbBox", "true"), 4);
		host.world.varps.put(NmzIds.POINTS_VARP, 9500 * 15 - 1);
		assertEquals(List.of(), host.pass());
		host.world.varbits.put(3961, 1);
		assertEquals(List.of("widget 206.6[4]: null"), host.pass());
		host.world.varbits.put(3961, 15);
		assertEquals(List.of(), host.pass());
		host.world.varbits.put(3961, 0);
		host.world.widgets.remove(0);
		host.set("overload", "4").world.varbits.put(NmzIds.OVERLOAD_DOSES_VARBIT, 3);
		assertEquals(List.of(), host.pass());
		host.world.varbits.put(NmzIds.OVERLOAD_DOSES_VARBIT, 4);
		host.set("herbBox", "false");
		shopOpen(host);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void getOverloadReadsTheAmountPromptByItsHiddenText()
	{
		Host host = new Host().start().set("overload", "4");
		host.world.enterInput = true;
		host.world.dialogText = "How many doses of overload will you withdraw?";
		assertTrue(host.printed(host::pass).contains("GetOverloadTask.run"));
		// the name the info box shows while it acts
		assertEquals("Get Overload", GetOverloadTask.class.getAnnotation(TaskDescriptor.class).name());
	}

	@Test
	void getAbsorptionReadsTheAmountPromptByItsHiddenText()
	{
		Host host = new Host().start().set("absorption", "4");
		host.world.enterInput = true;
		host.world.dialogText = "How many doses of absorption will you withdraw?";
		assertTrue(host.printed(host::pass).contains("GetAbsorptionTask.run"));
	}

	@Test
	void startDreamWaitsOnADialogThatContinues()
	{
		Host host = new Host().start();
		host.world.npcs.add(new NPC("Dominic Onion"));
		assertEquals(List.of(), host.pass());
		host.world.dialogContinue = true;
		host.pass();
		assertEquals("Start Dream", host.task());
	}

	@Test
	void startExampleDialogLineReplacesTheOpenDialog() throws Exception
	{
		Host host = new Host();
		Path scenario = Files.writeString(Files.createTempFile("dialogs", ".txt"),
			"dialog continue\ndialog Which dream?|Previous: Rumble|Cancel\ndialog Agree to pay?|Yes|No\n");
		Class.forName("Start").getMethod("main", String[].class).invoke(null, (Object) new String[] {scenario.toString()});
		assertFalse(host.world.dialogContinue);
		assertEquals(List.of("Yes", "No"), host.world.dialogOptions);
	}

	@Test
	void startDreamGates()
	{
		Host host = new Host().start();
		host.world.dialogText = "Which dream would you like to experience?";
		host.world.dialogOptions.add("Previous: Customisable Rumble (hard)");
		host.pass();
		assertEquals("Start Dream", host.task());

		Host paid = new Host().start();
		paid.world.dialogContinue = true;
		paid.world.walking = true;
		paid.world.varbits.put(NmzIds.DREAM_VARBIT, 1);
		paid.world.varbits.put(NmzIds.REQUIREMENT_VARBIT, 26);
		paid.pass();
		assertNull(paid.task());
	}

	@Test
	void enterDreamAcceptsTheDreamList()
	{
		Host host = new Host().start();
		host.world.varbits.put(NmzIds.DREAM_VARBIT, 1);
		host.world.varbits.put(NmzIds.REQUIREMENT_VARBIT, 26);
		host.world.widgets.add(new Widget(NmzIds.DIALOG_GROUP_ID, NmzIds.DIALOG_CHILD_ID, -1));
		assertEquals(List.of("widget 129.6: menu action 0 30 -1 " + (129 << 16 | 6)), host.pass());
		assertEquals("Enter Dream", host.task());
	}

	@Test
	void enterDreamStopsThePluginAndItsLoopWhenTheCofferIsShort()
	{
		Host host = new Host().start();
		host.world.varbits.put(NmzIds.DREAM_VARBIT, 1);
		host.world.varbits.put(NmzIds.REQUIREMENT_VARBIT, 25);
		host.pass();
		assertFalse(host.plugin.getManager().isRunning());
		assertTrue(host.injector.getInstance(OverlayManager.class).overlays.isEmpty());
		host.world.prayers.add(Prayer.PIETY);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void enterDreamGates()
	{
		Host host = new Host().start().set("overload", "4");
		host.world.varbits.put(NmzIds.DREAM_VARBIT, 1);
		host.pass();
		assertTrue(host.plugin.getManager().isRunning());
		host.set("overload", "0").world.varbits.put(NmzIds.REQUIREMENT_VARBIT, 26);
		host.world.walking = true;
		host.world.widgets.add(new Widget(NmzIds.DIALOG_GROUP_ID, NmzIds.DIALOG_CHILD_ID, -1));
		assertEquals(List.of(), host.pass());
		host.world.walking = false;
		host.world.widgets.clear();
		host.world.objects.add(new TileObject("Empty vial", "Drop"));
		assertTrue(host.printed(host::pass).contains("EnterDreamTask.lambda"));
	}
}
