package gg.normetro.fenvera;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

// Test wiring: a fresh stand-in world, and the plug-in wired and registered as the client does it
public class Host
{
	public final Client world = new Client();
	public final SquireFenveRa plugin = new SquireFenveRa();
	public final Injector injector;

	public Host()
	{
		try
		{
			Field client = Static.class.getDeclaredField("client");
			client.setAccessible(true);
			client.set(null, world);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		injector = Guice.createInjector(plugin, binder ->
		{
			binder.bind(SquireFenveRa.class).toInstance(plugin);
			binder.bind(Client.class).toInstance(Static.getClient());
		});
		injector.getInstance(EventBus.class).register(plugin);
	}

	// started inside a dream, wearing the given ids
	public static Host dream(Integer... worn)
	{
		Host host = new Host();
		host.world.instanced = true;
		host.world.worn.addAll(List.of(worn));
		return host.start();
	}

	public Host start()
	{
		plugin.startUp();
		return this;
	}

	public Host set(String key, Object value)
	{
		injector.getInstance(ConfigManager.class).setConfiguration("squirefenvera", key, value);
		return this;
	}

	public Host specGear(int... ids)
	{
		ConfigStorageBox<EquipmentSetup> box = new ConfigStorageBox<>();
		box.put("spec", new EquipmentSetup(ids));
		box.select("spec");
		return set("specGear", box);
	}

	// one pass of the task loop; the interactions of that pass
	public List<String> pass()
	{
		world.interactions.clear();
		plugin.getManager().runPass();
		return new ArrayList<>(world.interactions);
	}

	public String task()
	{
		return plugin.getManager().getCurrentTask();
	}

	// what the action printed to the error stream, where the loop and the event bus print exceptions
	public String printed(Runnable action)
	{
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setErr(err);
		}
		return out.toString();
	}
}
