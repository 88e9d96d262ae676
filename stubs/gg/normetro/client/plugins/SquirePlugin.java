// Stand-in for the host's plugin framework (the real one is not served by any registry): a plugin that runs its tasks on each game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private boolean paintDisabled;

	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	// Creates the tasks through the plugin's injector, registers those that listen, then ticks the manager.
	@Override
	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
			manager.add(task);
		}
		eventBus.register(manager);
		onStart();
	}

	@Override
	public void shutDown()
	{
		eventBus.unregister(manager);
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
		onStop();
	}
}
