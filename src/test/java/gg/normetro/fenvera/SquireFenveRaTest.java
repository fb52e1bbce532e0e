package gg.normetro.fenvera;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.Squire;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Set;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;

import org.junit.jupiter.api.Test;

class SquireFenveRaTest
{
	@Test
	void startAddsTheInfoBoxAndRemembersTheWornIdsCompactedStopUndoesIt()
	{
		Host host = new Host();
		host.world.worn.addAll(List.of(4716, -1, 0, 4720));
		host.start();
		List<?> overlays = host.injector.getInstance(OverlayManager.class).overlays;
		assertEquals(List.of(host.injector.getInstance(NMZInfoBox.class)), overlays);
		assertArrayEquals(new int[]{4716, 4720}, host.plugin.getEquipmentIds());

		Squire.stop();
		assertTrue(overlays.isEmpty());
		assertFalse(host.plugin.getManager().isRunning());
	}

	@Test
	void infoBoxDrawsTheTimeRunningAndTheCurrentTaskEachFrame()
	{
		Host host = new Host().start();
		NMZInfoBox box = host.injector.getInstance(NMZInfoBox.class);
		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB).createGraphics();
		int line = graphics.getFontMetrics().getHeight();
		// the hidden title draws nothing; the time line is drawn, no task has acted yet
		assertEquals(new Dimension(213, 20 + line), box.render(graphics));

		host.world.dialogContinue = true;
		host.pass();
		assertEquals(new Dimension(213, 20 + 2 * line), box.render(graphics));
		assertEquals(new Dimension(213, 20 + 2 * line), box.render(graphics));
	}

	@Test
	void chatGameMessagesReachThePowerSurgeTextsOtherTypesAreIgnored()
	{
		Host host = new Host().start();
		EventBus bus = host.injector.getInstance(EventBus.class);
		host.plugin.setActive(true);
		assertEquals("", host.printed(() -> bus.post(new ChatMessage(ChatMessageType.PUBLICCHAT, "surge"))));
		// the hidden texts decode to null: the check throws, and the bus prints it
		for (ChatMessageType type : List.of(ChatMessageType.GAMEMESSAGE, ChatMessageType.SPAM, ChatMessageType.WELCOME))
		{
			assertTrue(host.printed(() -> bus.post(new ChatMessage(type, "surge"))).contains("onChatMessage"));
		}
		assertTrue(host.plugin.isActive());
	}

	@Test
	void configChangeForgetsThePrayersToFlick()
	{
		Host host = Host.dream().set("usePrayer", "true");
		host.pass();
		assertEquals(Set.of(Prayer.PIETY), host.plugin.getPrayers());
		host.set("protectFromMelee", "true");
		assertTrue(host.plugin.getPrayers().isEmpty());
	}

	@Test
	void settingsAreTheConfigManagersValuesElseTheDefaults()
	{
		SquireFenveRaConfig config = new Host().start().set("overload", "12").set("offensivePrayer", "CHIVALRY")
			.plugin.getConfig();
		assertEquals(12, config.overload());
		assertEquals(Prayer.CHIVALRY, config.offensivePrayer().getPrayer());
		assertEquals(0, config.absorption());
		assertEquals("", config.specGear().getSelected());
	}

	@Test
	void dosesCarriedAreCountedByTheHiddenPotionNames()
	{
		Host host = new Host().start();
		assertEquals(0, host.plugin.getOverloadDoses());
		assertEquals(0, host.plugin.getAbsorptionDoses());
		host.world.inventory.add(new Item(11730, "Overload (4)", "Drink"));
		assertThrows(NullPointerException.class, host.plugin::getOverloadDoses);
		assertThrows(NullPointerException.class, host.plugin::getAbsorptionDoses);
	}
}
