// Stand-in for the game client (not rebuilt): a plug-in that runs its tasks in the client's task loop.
package gg.normetro.client.plugins;

import gg.normetro.client.Squire;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.runelite.client.plugins.Plugin;

@Getter
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private Instant started;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void startUp()
	{
		started = Instant.now();
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			tasks.add((Task) injector.getInstance(type));
		}
		manager.start(tasks);
		Squire.running = this;
		onStart();
	}

	@Override
	public void shutDown()
	{
		manager.stop();
		onStop();
	}
}
