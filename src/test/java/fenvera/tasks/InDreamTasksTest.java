package fenvera.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.fenvera.Host;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.client.config.ConfigStorageBox;

import org.junit.jupiter.api.Test;

class InDreamTasksTest
{
	private static final Item HELM_50 = new Item(4882, "Dharok's helm 50", "Wear");

	@Test
	void prayerFlickingSwitchesTheChosenPrayersOnThenFlicksThemInTwoRounds()
	{
		Host host = Host.dream().set("usePrayer", "true").set("protectFromMelee", "true");
		assertEquals(Set.of("PIETY: Activate", "PROTECT_FROM_MELEE: Activate"), Set.copyOf(host.pass()));
		assertEquals("Prayer Flicking", host.task());
		// both on: the first round switches them off, the second on again
		assertEquals(List.of("Deactivate", "Deactivate", "Activate", "Activate"),
			host.pass().stream().map(line -> line.split(": ")[1]).toList());
		assertEquals(EnumSet.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), host.world.prayers);
	}

	@Test
	void prayerFlickingGates()
	{
		Host host = Host.dream();
		host.world.prayers.add(Prayer.RAPID_HEAL);
		assertEquals(List.of(), host.pass());
		host.set("usePrayer", "true").world.instanced = false;
		host.pass();
		assertTrue(host.plugin.getPrayers().isEmpty());
		// a prayer left on while none is chosen yet: all are switched off first
		host.world.instanced = true;
		host.world.prayers.add(Prayer.RAPID_HEAL);
		assertEquals(List.of("RAPID_HEAL: Deactivate"), host.pass());
		assertTrue(host.plugin.getPrayers().isEmpty());
	}

	@Test
	void gearSwappingLooksForTheWornGearElseTheSpecGearWhileActive()
	{
		Host host = Host.dream(4716);
		host.world.inventory.add(HELM_50);
		host.pass();
		assertEquals("Swapping Gear", host.task());

		Host spec = Host.dream(4716).specGear(4153);
		spec.world.inventory.add(HELM_50);
		spec.plugin.setActive(true);
		spec.pass();
		assertNull(spec.task());
		spec.world.inventory.add(new Item(4153, "Granite maul", "Wield"));
		spec.pass();
		assertEquals("Swapping Gear", spec.task());
	}

	@Test
	void degradedBarrowsPiecesCountAsTheirSetAndRecoilIsNeverSwapped()
	{
		Host host = Host.dream();
		NmzGearSets sets = host.injector.getInstance(NmzGearSets.class);
		assertTrue(sets.expandIdGroup(4716).containsAll(List.of(4880, 4884)));
		assertTrue(sets.expandIdGroup(4886).contains(4718));
		assertTrue(sets.expandIdGroup(4896).contains(4720));
		assertTrue(sets.expandIdGroup(4722).contains(4902));
		assertEquals(List.of(4153), sets.expandIdGroup(4153));
		host.world.inventory.add(new Item(2550, "Ring of recoil", "Wear"));
		assertFalse(sets.hasGearInInventory(new int[]{2550}));
	}

	@Test
	void specialAttackIsSwitchedOnWhileAPowerSurgeLasts()
	{
		Host host = Host.dream().set("powerSurge", "true").specGear(4153);
		host.plugin.setActive(true);
		host.world.specEnergy = 60;
		assertEquals(List.of("Special attack: Use"), host.pass());
		assertEquals("Using special attack", host.task());
	}

	@Test
	void specialAttackGates()
	{
		Host host = Host.dream().set("powerSurge", "true").specGear(4153);
		host.plugin.setActive(true);
		host.world.specEnergy = 59;
		assertEquals(List.of(), host.pass());
		host.world.specEnergy = 100;
		host.world.specEnabled = true;
		assertEquals(List.of(), host.pass());
		host.world.specEnabled = false;
		host.plugin.setActive(false);
		assertEquals(List.of(), host.pass());
		host.plugin.setActive(true);
		host.set("specGear", new ConfigStorageBox<>());
		assertTrue(host.printed(host::pass).contains("[error]"));
		assertEquals(List.of(), host.world.interactions);
	}

	@Test
	void pickPowerUpFindsNothingByItsHiddenNameAndThePassGoesOn()
	{
		Host host = Host.dream().set("powerSurge", "true");
		host.world.objects.add(new TileObject("Power surge", "Activate"));
		host.world.levels.put(Skill.PRAYER, 43);
		assertEquals(List.of("RAPID_HEAL: Activate", "RAPID_HEAL: Deactivate"), host.pass());
	}

	@Test
	void drinkAbsorptionBelow200Points()
	{
		Host host = Host.dream().set("absorption", "8");
		host.world.inventory.add(new Item(11734, "Absorption (4)", "Drink"));
		host.world.varbits.put(NmzIds.ABSORPTION_VARBIT, 199);
		assertEquals(List.of("Absorption (4): Drink"), host.pass());
		assertEquals("Drink Absorption", host.task());
		host.world.varbits.put(NmzIds.ABSORPTION_VARBIT, 200);
		assertEquals(List.of(), host.pass());
		host.set("absorption", "0").world.varbits.put(NmzIds.ABSORPTION_VARBIT, 0);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void drinkOverloadClicksTheFirstItemWithTheHiddenAction()
	{
		Host host = Host.dream().set("overload", "4");
		host.world.inventory.add(new Item(11730, "Overload (4)", "Drink"));
		host.world.boostedLevels.put(Skill.HITPOINTS, 51);
		assertEquals(List.of("Overload (4): "), host.pass());
		assertEquals("Drink Overload", host.task());
	}

	@Test
	void drinkOverloadGates()
	{
		Host host = Host.dream().set("overload", "4");
		host.world.inventory.add(new Item(11730, "Overload (4)", "Drink"));
		host.world.boostedLevels.put(Skill.HITPOINTS, 50);
		assertTrue(host.printed(host::pass).contains("[error]"));
		host.world.boostedLevels.put(Skill.HITPOINTS, 51);
		host.world.varbits.put(3955, 1);
		assertEquals(List.of(), host.pass());
		host.set("overload", "0").world.varbits.put(3955, 0);
		assertEquals(List.of(), host.pass());
	}

	@Test
	void lowerHpFindsNoRockCakeByItsHiddenNameAndThePassGoesOn()
	{
		Host host = Host.dream().set("overload", "4");
		host.world.inventory.add(new Item(7510, "Dwarven rock cake", "Guzzle"));
		host.world.boostedLevels.put(Skill.HITPOINTS, 51);
		host.world.varbits.put(3955, 19);
		host.world.levels.put(Skill.PRAYER, 43);
		assertEquals(List.of("RAPID_HEAL: Activate", "RAPID_HEAL: Deactivate"), host.pass());
	}

	@Test
	void drinkPrayerPotionAtTenPrayerPoints()
	{
		Host host = Host.dream().set("usePrayer", "true");
		host.world.inventory.add(new Item(2434, "Prayer potion(4)", "Drink"));
		host.world.boostedLevels.put(Skill.PRAYER, 11);
		assertFalse(host.pass().contains("Prayer potion(4): Drink"));
		host.world.boostedLevels.put(Skill.PRAYER, 10);
		assertTrue(host.pass().contains("Prayer potion(4): Drink"));
		assertEquals("Drink Prayer Potion", host.task());
	}

	@Test
	void flickRapidHealSwitchesItOnAndOffOrOffWhenOn()
	{
		Host host = Host.dream();
		host.world.levels.put(Skill.PRAYER, 22);
		assertEquals(List.of("RAPID_HEAL: Activate", "RAPID_HEAL: Deactivate"), host.pass());
		assertEquals("Flick Rapid Heal", host.task());
		host.world.prayers.add(Prayer.RAPID_HEAL);
		assertEquals(List.of("RAPID_HEAL: Deactivate"), host.pass());
	}

	@Test
	void flickRapidHealGates()
	{
		Host host = Host.dream();
		host.world.levels.put(Skill.PRAYER, 21);
		assertEquals(List.of(), host.pass());
		host.world.levels.put(Skill.PRAYER, 22);
		host.world.boostedLevels.put(Skill.PRAYER, 0);
		assertEquals(List.of(), host.pass());
		host.world.boostedLevels.put(Skill.PRAYER, 1);
		host.world.instanced = false;
		assertEquals(List.of(), host.pass());
	}
}
