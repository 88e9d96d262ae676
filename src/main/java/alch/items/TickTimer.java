package alch.items;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class TickTimer
{
	private int firstMarkedTick;
	private int secondMarkedTick;

	public void markFirst()
	{
		firstMarkedTick = currentTick();
	}

	public void markSecond()
	{
		secondMarkedTick = currentTick();
	}

	public boolean isReady()
	{
		final int tickCountFromFirst = currentTick() - firstMarkedTick;
		// Needs 4 ticks since the second mark, and a first mark on this tick or at least 4 back,
		// e.g. first 100, second 96, now 100 is ready.
		return currentTick() - secondMarkedTick >= 4 && (tickCountFromFirst == 0 || tickCountFromFirst >= 4);
	}

	public boolean hasElapsedSinceBothMarks()
	{
		return currentTick() - Math.max(firstMarkedTick, secondMarkedTick) >= 4;
	}

	private int currentTick()
	{
		return Static.getClient().getTickCount();
	}
}
