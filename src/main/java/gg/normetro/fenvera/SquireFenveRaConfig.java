package gg.normetro.fenvera;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

@ConfigGroup("squirefenvera")
public interface SquireFenveRaConfig extends Config
{
	@ConfigItem(keyName = "overload", name = "Overload doses", description = "Overload doses to carry into a dream")
	default int overload()
	{
		return 0;
	}

	@ConfigItem(keyName = "absorption", name = "Absorption doses", description = "Absorption doses to carry into a dream")
	default int absorption()
	{
		return 0;
	}

	@ConfigItem(keyName = "herbBox", name = "Buy herb boxes", description = "Buy herb boxes with the reward points")
	default boolean herbBox()
	{
		return false;
	}

	@ConfigItem(keyName = "powerSurge", name = "Power surge", description = "Pick up power surges and use the special attack")
	default boolean powerSurge()
	{
		return false;
	}

	@ConfigItem(keyName = "specGear", name = "Spec gear", description = "The gear worn while a power surge lasts")
	default ConfigStorageBox<EquipmentSetup> specGear()
	{
		return new ConfigStorageBox<>();
	}

	@ConfigItem(keyName = "usePrayer", name = "Use prayer", description = "Flick prayers and drink prayer potions")
	default boolean usePrayer()
	{
		return false;
	}

	@ConfigItem(keyName = "offensivePrayer", name = "Offensive prayer", description = "The offensive prayer to flick")
	default OffensivePrayer offensivePrayer()
	{
		return OffensivePrayer.PIETY;
	}

	@ConfigItem(keyName = "protectFromMelee", name = "Protect from melee", description = "Flick protect from melee")
	default boolean protectFromMelee()
	{
		return false;
	}
}
