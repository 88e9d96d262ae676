// Stand-in for the host client (the real one is not served by any registry): the base of a plugin, a Guice module whose injector the host hands in.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

public abstract class Plugin implements Module
{
	@Inject
	protected Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
	}

	public void shutDown()
	{
	}
}
