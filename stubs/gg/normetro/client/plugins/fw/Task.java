// Stand-in for the host's plugin framework (the real one is not served by any registry): one step the plugin may take on a tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	// true when the task acted this tick
	public abstract boolean run();

	// the manager runs no task for that many ticks
	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
