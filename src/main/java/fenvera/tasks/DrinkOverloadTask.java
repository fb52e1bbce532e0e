package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.util.Log;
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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Drink Overload", priority = 20, blocking = true)
public class DrinkOverloadTask extends Task {
	private static String[] strings;
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;

	@Inject
	public DrinkOverloadTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (this.config.overload() == 0)
			return false;

		if (!this.client.isInInstancedRegion())
			return false;

		// NMZ overload varbit
		int overloadPotionTimer = Static.getClient().getVarbitValue(3955);
		if (overloadPotionTimer > 0)
			return false;

		if (Skills.getBoostedLevel(Skill.HITPOINTS) < 51) {
			Log.error(strings[0]);
			return false;
		}

		Item potion = Inventory.getFirst(i -> i.getName().startsWith(strings[2]));
		if (potion == null)
			return false;
		potion.interact(strings[1]);
		return true;
	}

	private static int[] initIntConstants() {
		int[] intArray = new int[7];
		intArray[0] = 0;
		intArray[1] = 3955;
		intArray[2] = 51;
		intArray[3] = 1;
		intArray[4] = 2;
		intArray[5] = 3;
		intArray[6] = 8;
		return intArray;
	}

	private static String decryptDes(String string, String secret) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[4], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String buf, String key) {
		buf = new String(Base64.getDecoder().decode(buf.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keys = key.toCharArray();
		int k = constants[0];
		for (char c : buf.toCharArray())
			result.append((char) (c ^ keys[(k++ % keys.length)]));
		return String.valueOf(result);
	}

	private static int[] constants;

	static {
		constants = initIntConstants();
		String[] strArray = new String[constants[5]];
		strArray[constants[0]] = decryptDes("", "");
		strArray[constants[3]] = decodeXor("", "");
		strArray[constants[4]] = decodeXor("", "");
		strings = strArray;
	}
}
