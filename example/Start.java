// Starts the plug-in as the game client does, on the stand-in world of stubs/, and plays a scenario file.
// Usage: mvn -q compile exec:java -Dexec.args=example/dream.txt

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.fenvera.SquireFenveRa;
import gg.normetro.fenvera.SquireFenveRaConfig;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

public class Start
{
	private static final String GROUP = SquireFenveRaConfig.class.getAnnotation(ConfigGroup.class).value();

	private final Client client = Static.getClient();
	private final ConfigStorageBox<EquipmentSetup> gear = new ConfigStorageBox<>();
	private SquireFenveRa plugin;
	private Injector injector;

	public static void main(String[] args) throws Exception
	{
		Start start = new Start();
		List<String> lines = Files.readAllLines(Path.of(args[0]));
		for (int number = 1; number <= lines.size(); number++)
		{
			String line = lines.get(number - 1).replaceAll("#.*", "").trim();
			try
			{
				if (!line.isEmpty())
				{
					start.play(line.split(" ", 2)[0], line.contains(" ") ? line.split(" ", 2)[1].trim() : "");
				}
			}
			catch (Exception e)
			{
				System.out.println("line " + number + ": cannot read \"" + line + "\": " + e);
			}
		}
		start.render();
	}

	private void play(String command, String rest)
	{
		String[] words = rest.isEmpty() ? new String[0] : rest.split(" +");
		switch (command)
		{
			case "config":
				injector().getInstance(ConfigManager.class).setConfiguration(GROUP, words[0], rest.substring(words[0].length()).trim());
				break;
			case "gear":
				gear.put(words[0], new EquipmentSetup(Arrays.stream(words).skip(1).mapToInt(Integer::parseInt).toArray()));
				gear.select(words[0]);
				injector().getInstance(ConfigManager.class).setConfiguration(GROUP, "specGear", gear);
				break;
			case "dream":
				client.instanced = parseBoolean(words[0]);
				break;
			case "varbit":
				client.varbits.put(Integer.parseInt(words[0]), Integer.parseInt(words[1]));
				break;
			case "varp":
				client.varps.put(Integer.parseInt(words[0]), Integer.parseInt(words[1]));
				break;
			case "skill":
				Skill skill = Skill.valueOf(words[0]);
				client.levels.put(skill, Integer.parseInt(words[1]));
				client.boostedLevels.put(skill, Integer.parseInt(words.length > 2 ? words[2] : words[1]));
				break;
			case "item":
				String[] item = rest.substring(words[0].length()).trim().split("\\|");
				client.inventory.add(new Item(Integer.parseInt(words[0]), item[0], Arrays.copyOfRange(item, 1, item.length)));
				break;
			case "wear":
				client.worn.add(Integer.parseInt(words[0]));
				break;
			case "object":
				String[] object = rest.split("\\|");
				client.objects.add(new TileObject(object[0], Arrays.copyOfRange(object, 1, object.length)));
				break;
			case "npc":
				client.npcs.add(new NPC(rest));
				break;
			case "widget":
				client.widgets.add(new Widget(Integer.parseInt(words[0]), Integer.parseInt(words[1]),
					words.length > 2 ? Integer.parseInt(words[2]) : -1));
				break;
			case "prayer":
				client.prayers.add(Prayer.valueOf(words[0]));
				break;
			case "spec":
				client.specEnergy = Integer.parseInt(words[0]);
				client.specEnabled = words.length > 1 && words[1].equals("on");
				break;
			case "dialog":
				client.dialogOptions.clear();
				client.dialogContinue = false;
				if (rest.equals("continue"))
				{
					client.dialogContinue = true;
					break;
				}
				String[] dialog = rest.split("\\|");
				client.dialogText = dialog[0];
				client.dialogOptions.addAll(Arrays.asList(dialog).subList(1, dialog.length));
				break;
			case "input":
				client.dialogText = rest;
				client.enterInput = true;
				break;
			case "start":
				start();
				break;
			case "chat":
				injector().getInstance(EventBus.class).post(new ChatMessage(ChatMessageType.valueOf(words[0]), rest.substring(words[0].length()).trim()));
				break;
			case "tick":
				tick(words.length > 0 ? Integer.parseInt(words[0]) : 1);
				break;
			case "stop":
				injector();
				plugin.shutDown();
				break;
			default:
				throw new IllegalArgumentException("unknown command " + command);
		}
	}

	// the client's part: the plug-in's own injector, bound to it and to the client, registered, started
	private void start()
	{
		plugin = new SquireFenveRa();
		injector = Guice.createInjector(plugin, binder ->
		{
			binder.bind(SquireFenveRa.class).toInstance(plugin);
			binder.bind(Client.class).toInstance(Static.getClient());
		});
		injector.getInstance(EventBus.class).register(plugin);
		plugin.startUp();
	}

	private void tick(int passes)
	{
		injector();
		for (int pass = 1; pass <= passes && plugin.getManager().isRunning(); pass++)
		{
			client.interactions.clear();
			plugin.getManager().runPass();
			System.out.println("pass " + pass + ", current task: " + plugin.getManager().getCurrentTask());
			client.interactions.forEach(interaction -> System.out.println("  " + interaction));
		}
	}

	private Injector injector()
	{
		if (injector == null)
		{
			throw new IllegalStateException("the plug-in is not started");
		}
		return injector;
	}

	private static boolean parseBoolean(String word)
	{
		if (!word.equals("true") && !word.equals("false"))
		{
			throw new IllegalArgumentException("true or false expected");
		}
		return word.equals("true");
	}

	// renders each overlay still held once, one under the other, into target/overlay.png
	private void render() throws Exception
	{
		List<OverlayPanel> overlays = injector == null ? List.of() : injector.getInstance(OverlayManager.class).overlays;
		BufferedImage image = new BufferedImage(240, 20 + 100 * overlays.size(), BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(new Color(40, 40, 40));
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		for (OverlayPanel overlay : overlays)
		{
			graphics.translate(0, overlay.render(graphics).height);
		}
		File file = new File("target/overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("overlays rendered to " + file.getAbsolutePath());
	}
}
