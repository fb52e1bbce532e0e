package gg.normetro.fenvera;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.fenvera.overlay.NMZInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import fenvera.tasks.NmzGearSets;
import fenvera.tasks.DrinkPrayerPotionTask;
import fenvera.tasks.DrinkAbsorptionTask;
import fenvera.tasks.DrinkOverloadTask;
import fenvera.tasks.FlickRapidHealTask;
import fenvera.tasks.LowerHpTask;
import fenvera.tasks.PickPowerUpTask;
import fenvera.tasks.PrayerFlickingTask;
import fenvera.tasks.SwappingGearTask;
import fenvera.tasks.SpecialAttackTask;
import fenvera.tasks.BuyHerbBoxesTask;
import fenvera.tasks.StartDreamTask;
import fenvera.tasks.EnterDreamTask;
import fenvera.tasks.GetAbsorptionTask;
import fenvera.tasks.GetOverloadTask;
import fenvera.tasks.RestockPotionsTask;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Inventory;

@PluginDescriptor(name = "Squire Nightmare Zone", enabledByDefault = false)
public class SquireFenveRa extends SquirePlugin {

	@Inject
	@Getter
	private SquireFenveRaConfig config;
	@Inject
	private NMZInfoBox infoBox;

	@Getter
	private boolean active = (intConstants[0] != 0);
	@Getter
	@Setter
	private InventorySetup inventorySetup;

	@Inject
	private OverlayManager overlayManager;

	@Inject
	private NmzGearSets gearSets;

	@Inject
	private EventBus eventBus;

	@Getter
	private int[] equipmentIds;

	@Getter
	private final HashSet<Prayer> prayers = new HashSet<>();
	static {
		int[] intArray = new int[]{
				(0x43 ^ 0x37 ^ (1 ^ 0x40)) & (0x1f ^ 0x17 ^ (0x37 ^ 0xa) ^ -" ".length()),
                115 + 69 - 149 + 112 ^ 95 + 19 - 54 + 96, " ".length(), "  ".length(), "   ".length(), 0xa7 ^ 0xb6 ^ (0x65 ^ 0x70), 0x60 ^ 0x65, 0x3c ^ 0x3a, 0xd ^ 0xa, 0x78 ^ 0x63 ^ (0x7c ^ 0x6f), 0x80 ^ 0x89, 0xb7 ^ 0xbd, 0x98 ^ 0x93, 0x48 ^ 0x4e ^ (0x85 ^ 0x8f), 175 + 155 - 296 + 151 ^ 112 + 23 - 4 + 49, 0x19 ^ 0x13 ^ (0x91 ^ 0x95)
        };
		intConstants = intArray;
	}
	private static int[] intConstants;
	private static void initStringConstants() {
		final String[] strings = new String[intConstants[10]];
		strings[intConstants[0]] = xorDecode("", "");
		strings[intConstants[2]] = aesDecrypt("", "");
		strings[intConstants[3]] = xorDecode("", "");
		strings[intConstants[4]] = desDecrypt("", "");
		strings[intConstants[5]] = aesDecrypt("", "");
		strings[intConstants[6]] = desDecrypt("", "");
		strings[intConstants[7]] = aesDecrypt("", "");
		strings[intConstants[8]] = aesDecrypt("", "");
		strings[intConstants[9]] = aesDecrypt("", "");
        stringConstants = strings;
	}
	private static String[] stringConstants;

	@Subscribe
	public void onChatMessage(ChatMessage event) {
		ChatMessageType type = event.getType();
		String message = event.getMessage();

		if (notSame(type, ChatMessageType.GAMEMESSAGE) && notSame(type, ChatMessageType.SPAM) && notSame(type, ChatMessageType.WELCOME))
		{
			return;
		}

		if (message.contains(stringConstants[intConstants[5]])) {
			active = (intConstants[2] != 0);
			equipmentIds = getNonZeroEquipmentIds();
		}

		if (message.contains(stringConstants[intConstants[6]]) || message.contains(stringConstants[intConstants[7]])) {
			active = (intConstants[0] != 0);
		}
	}

	public SquireFenveRa()
	{
		this.equipmentIds = new int[intConstants[0]];
	}

	@Provides
	SquireFenveRaConfig provideConfig(final ConfigManager configManager)
	{
		return configManager.getConfig(SquireFenveRaConfig.class);
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	@Override
	protected Class<?>[] tasks() {
		Class<?>[] tasks = new Class<?>[intConstants[1]];
		tasks[intConstants[0]] = PrayerFlickingTask.class;
		tasks[intConstants[2]] = SwappingGearTask.class;
		tasks[intConstants[3]] = SpecialAttackTask.class;
		tasks[intConstants[4]] = PickPowerUpTask.class;
		tasks[intConstants[5]] = DrinkAbsorptionTask.class;
		tasks[intConstants[6]] = DrinkOverloadTask.class;
		tasks[intConstants[7]] = LowerHpTask.class;
		tasks[intConstants[8]] = DrinkPrayerPotionTask.class;
		tasks[intConstants[9]] = FlickRapidHealTask.class;
		tasks[intConstants[10]] = RestockPotionsTask.class;
		tasks[intConstants[11]] = BuyHerbBoxesTask.class;
		tasks[intConstants[12]] = GetOverloadTask.class;
		tasks[intConstants[13]] = GetAbsorptionTask.class;
		tasks[intConstants[14]] = StartDreamTask.class;
		tasks[intConstants[15]] = EnterDreamTask.class;
		return tasks;
	}

	@Override
	protected void onStart()
	{
		active = (intConstants[0] != 0);
		overlayManager.add(infoBox);
        setInventorySetup(new InventorySetup());
		eventBus.register(gearSets);
		equipmentIds = getNonZeroEquipmentIds();
		System.out.println(Arrays.toString(equipmentIds));
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
        eventBus.unregister(gearSets);
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged e)
	{
		this.prayers.clear();
	}

	public int getOverloadDoses()
	{
		List<Item> inventoryItems = Inventory.getAll(i -> i.getName().contains(stringConstants[intConstants[9]]));
		int totalQuantity = intConstants[0];
		for (Item item : inventoryItems)
		{
			String itemName = item.getName();
			totalQuantity += Integer.parseInt(itemName.replaceAll(stringConstants[intConstants[0]], stringConstants[intConstants[2]]));
		}

		return totalQuantity;
	}
	public int getAbsorptionDoses()
	{
		List<Item> inventoryItems = Inventory.getAll(i -> i.getName().contains(stringConstants[intConstants[8]]));
		int totalQuantity = intConstants[0];
		for (Item item : inventoryItems)
		{
			String itemName = item.getName();
			totalQuantity += Integer.parseInt(itemName.replaceAll(stringConstants[intConstants[3]], stringConstants[intConstants[4]]));
		}

		return totalQuantity;
	}
	// Compacts the positive ids of the current equipment setup to the front and trims the rest
	public int[] getNonZeroEquipmentIds()
	{
		int[] ids = EquipmentSetup.get().getIds();
		int nonzeroIndex = intConstants[0];
		for (int i = intConstants[0]; isLess(i, ids.length) ; ++i)
		{
			if (isPositive(ids[i]))
			{
				ids[nonzeroIndex++] = ids[i];
			}
		}

		return Arrays.copyOf(ids, nonzeroIndex);
	}

	private static boolean notSame(Object o1, Object o2) {
		return o1 != o2;
	}

	private static boolean isPositive(int number) {
		return number > 0;
	}

	private static boolean isLess(int n1, int n2) {
		return n1 < n2;
	}



	static {
		initStringConstants();
	}
	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String str, String key) {
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int i = intConstants[0];
		for (char c : str.toCharArray()) {
			decrypted.append((char) (c ^ keyChars[i % keyChars.length]));
			i++;
		}
		return String.valueOf(decrypted);
	}

	private static String aesDecrypt(String encrypted, String key) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(sha.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String desDecrypt(String encrypted, String key) {
		try {
			MessageDigest sha = MessageDigest.getInstance("");
			SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(sha.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
