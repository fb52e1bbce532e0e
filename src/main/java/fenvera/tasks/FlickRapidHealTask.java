package fenvera.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDescriptor(name = "Flick Rapid Heal", priority = 2, blocking = true)
public class FlickRapidHealTask extends Task {
	private final SquireFenveRa zone;
	private final SquireFenveRaConfig config;
	private final Client client;
	private Random random = new Random();

	@Inject
	public FlickRapidHealTask(SquireFenveRa zone, SquireFenveRaConfig config, Client client) {
		this.zone = zone;
		this.config = config;
		this.client = client;
	}

	@Override
	public boolean run() {
		if (!this.client.isInInstancedRegion())
			return false;
		if (Skills.getLevel(Skill.PRAYER) < 22)
			return false;
		if (Skills.getBoostedLevel(Skill.PRAYER) <= 0)
			return false;
		Widget widget = Widgets.get(Prayer.RAPID_HEAL.getWidgetInfo());
		if (widget == null)
			return false;
		if (Prayers.isEnabled(Prayer.RAPID_HEAL))
			WidgetPackets.widgetFirstOption(widget);
		else {
			WidgetPackets.widgetFirstOption(widget);
			WidgetPackets.widgetFirstOption(widget);
		}
		System.out.println(strings[constants[0]]);
		sleep(this.random.nextInt(76) + 20);
		return true;
	}

	private static int[] initIntConstants() {
		int[] intArray = new int[6];
		intArray[0] = 0;
		intArray[1] = 22;
		intArray[2] = 76;
		intArray[3] = 20;
		intArray[4] = 1;
		intArray[5] = 2;
		return intArray;
	}

	private static String decryptBlowfish(String string, String secret) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[5], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception exception) {
			exception.printStackTrace();
			return null;
		}
	}

	private static int[] constants;

	private static String[] strings;

	static {
		constants = initIntConstants();
		String[] strArray = new String[constants[4]];
		strArray[constants[0]] = decryptBlowfish("", "");
		strings = strArray;
	}
}
