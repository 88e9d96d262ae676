// Stand-in for the host client (the real one is not served by any registry): the event bus.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber)
	{
		return subscribers.contains(subscriber);
	}

	// Calls every registered @Subscribe method whose parameter takes the event; one that throws is reported and the rest still run.
	public void post(Object event)
	{
		for (Object subscriber : new ArrayList<>(subscribers))
		{
			// Only public methods are scanned here; RuneLite's bus also finds non-public ones.
			for (Method method : subscriber.getClass().getMethods())
			{
				if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(event))
				{
					try
					{
						method.invoke(subscriber, event);
					}
					catch (IllegalAccessException | InvocationTargetException e)
					{
						System.err.println("[error] " + method + ": " + (e.getCause() != null ? e.getCause() : e));
					}
				}
			}
		}
	}
}
