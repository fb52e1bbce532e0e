// Stand-in for the game client (not rebuilt): the task loop, one pass at a time.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import lombok.Getter;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	@Getter
	private boolean running;
	@Getter
	private String currentTask;

	public void start(List<Task> tasks)
	{
		this.tasks.addAll(tasks);
		this.tasks.sort(Comparator.comparingInt((Task task) -> descriptor(task).priority()).reversed());
		running = true;
	}

	public void stop()
	{
		running = false;
	}

	// runs the tasks by descending priority; one that acts becomes the current task, a blocking one ends the pass
	public void runPass()
	{
		for (Task task : tasks)
		{
			if (!running)
			{
				return;
			}
			try
			{
				if (task.run())
				{
					currentTask = descriptor(task).name();
					if (descriptor(task).blocking())
					{
						return;
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	private static TaskDescriptor descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDescriptor.class);
	}
}
