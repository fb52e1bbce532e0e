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
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDescriptor(name = "Lower HP", priority = 15, blocking = true)
public class LowerHpTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;

	@Inject
	public LowerHpTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!this.client.isInInstancedRegion()) {
			return false;
		}
		if (Skills.getBoostedLevel(Skill.HITPOINTS) <= 1) {
			return false;
		}
		// NMZ overload varbit
		int overloadTicksRemaining = Static.getClient().getVarbitValue(3955);
		if ((this.config.overload() != 0 && overloadTicksRemaining < 2) || overloadTicksRemaining > 19) {
			return false;
		}
		Item item = Inventory.getFirst(strings[0]);
		if (item != null) {
			item.interact(strings[1]);
			return true;
		}
		Item fallbackItem = Inventory.getFirst(strings[2]);
		if (fallbackItem != null) {
			fallbackItem.interact(strings[3]);
			return true;
		}
		return false;
	}

	private static int[] initIntConstants() {
		int[] intArray = new int[8];
		intArray[0] = 0;
		intArray[1] = 1;
		intArray[2] = 3955;
		intArray[3] = 2;
		intArray[4] = 19;
		intArray[5] = 3;
		intArray[6] = 4;
		intArray[7] = 8;
		return intArray;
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

	private static String decryptDes(String string, String secret) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[3], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static String[] strings;

	private static int[] constants;

	private static String decryptWithDigestKey(String encryptedString, String keyString) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(keyString.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	static {
		constants = initIntConstants();
		String[] strArray = new String[constants[6]];
		strArray[constants[0]] = decryptDes("", "");
		strArray[constants[1]] = decryptWithDigestKey("", "");
		strArray[constants[3]] = decodeXor("", "");
		strArray[constants[5]] = decryptDes("", "");
		strings = strArray;
	}
}
