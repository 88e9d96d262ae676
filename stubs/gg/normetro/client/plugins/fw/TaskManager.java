// Stand-in for the host's plugin framework (the real one is not served by any registry): runs the tasks on each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gg.normetro.client.util.Log;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;
	private int sleepTicks;

	public void add(Task task)
	{
		task.manager = this;
		tasks.add(task);
		tasks.sort(Comparator.comparingInt((Task t) -> describe(t).priority()).reversed());
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public void clear()
	{
		tasks.clear();
		currentTask = null;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	void sleep(int ticks)
	{
		sleepTicks = Math.max(sleepTicks, ticks);
	}

	// A task that acts becomes the current one, and a blocking one ends the tick; one that throws is logged.
	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			try
			{
				if (task.run())
				{
					currentTask = desc.name();
					if (desc.blocking())
					{
						return;
					}
				}
			}
			catch (RuntimeException e)
			{
				Log.info(desc.name() + " failed: " + e);
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
