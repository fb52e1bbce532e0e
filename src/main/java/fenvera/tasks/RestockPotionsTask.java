/*
 * Runs one step of a potion restock. It turns off active prayers, then compares stored plus held
 * overload and absorption doses against configured targets. If a target is short, it either picks
 * a potion option from an open interface or interacts with the nearest matching object. Each call
 * to run does at most one action and returns true only when it issued one. Names come from a
 * static table filled once at class load.
 */
package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDescriptor(
	name = "Restock Potions",
	priority = 200,
	blocking = true
)
public class RestockPotionsTask extends Task
{
	private final SquireFenveRaConfig config;
	private final Client client;
	private final SquireFenveRa fenveRa;
	/**
	 * Holds four entries, indexed 0 to 3, used by run for the object name and three actions; an
	 * entry is null if its decoding failed.
	 */
	private static String[] strings;

	static
	{
		initStrings();
	}

	@Inject
	public RestockPotionsTask(SquireFenveRa fenveRa, SquireFenveRaConfig config, Client client)
	{
		this.fenveRa = fenveRa;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run()
	{
		// Inside an instanced region the task does nothing.
		if (client.isInInstancedRegion())
		{
			return false;
		}

		// Disabling prayers counts as this call's action, so the dose checks wait for a later
		// call.
		if (Prayers.anyActive())
		{
			Prayers.disableAll();
			return true;
		}

		int overloadVarbit = Static.getClient().getVarbitValue(NmzIds.OVERLOAD_DOSES_VARBIT);
		int absorptionVarbit = Static.getClient().getVarbitValue(NmzIds.ABSORPTION_DOSES_VARBIT);
		// Totals add stored doses from the varbit to the doses the plugin reports as held; for
		// example, stored 15 plus held 8 gives 23, which meets a target of 20.
		int overload = overloadVarbit + fenveRa.getOverloadDoses();
		int absorption = absorptionVarbit + fenveRa.getAbsorptionDoses();
		// Stops only when both totals meet their targets.
		if (overload >= config.overload() && absorption >= config.absorption())
		{
			return false;
		}

		// A visible widget here means the potion interface is open; otherwise the object
		// interaction below is used.
		Widget widget = Widgets.get(206, 1, 1);
		if (isNonNull(widget) && widget.isVisible())
		{
			Widget topLeft = Widgets.get(206, NmzIds.POTION_CHILD, NmzIds.OVERLOAD_INDEX);
			// Only the stored count is compared here, and overload is tried before absorption; for
			// example, with stored overload 15 below 20 and absorption short, the overload option
			// is still chosen first.
			if (isLessThan(overloadVarbit, config.overload()) && isNonNull(topLeft))
			{
				topLeft.interact(strings[2]);
				return true;
			}
			Widget topRight = Widgets.get(206, NmzIds.POTION_CHILD, NmzIds.ABSORPTION_INDEX);
			if (isLessThan(absorptionVarbit, config.absorption()) && isNonNull(topRight))
			{
				topRight.interact(strings[3]);
				return true;
			}
			return false;
		}
		// If no object with this name is nearby, the call ends without action.
		TileObject counter = TileObjects.getNearest(strings[0]);

		if (isNull(counter))
		{
			return false;
		}

		counter.interact(strings[1]);
		return true;
	}

	private static boolean isLessThan(int a, int b) {
		return a < b;
	}

	private static boolean isNonNull(Object o) {
		return o != null;
	}

	private static boolean isNull(Object o) {
		return o == null;
	}

	// Fills the string table from its encoded forms
	private static void initStrings()
	{
		// Each index must match its use in run.
		strings = new String[4];
		strings[0] = digestKeyDecrypt("", "");
		strings[1] = desDecrypt("", "");
		strings[2] = xorDecode("", "");
		strings[3] = desDecrypt("", "");
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String xorDecode(String encoded, String key)
	{
		// The decoded bytes are turned back into UTF-8 text, so the XOR acts on chars; the modulo
		// repeats a short key over the text.
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	// DES decryption keyed by the first 8 bytes of the key's digest
	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure yields null instead of throwing, so the static initializer still
			// completes.
			e.printStackTrace();
			return null;
		}
	}

	// Decryption keyed by the full digest of the key
	private static String digestKeyDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
