// Stand-in for the host client's game API (the real one is not served by any registry): the game client,
// holding the small scene that the example and the tests fill in, and the log of every action taken on it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;

public class Client
{
	public int tickCount;
	public int[] mapRegions = {};
	public int plane;
	public boolean instanced;
	public final Map<Integer, Integer> varbits = new HashMap<>();
	public final Player localPlayer = new Player("Player", new WorldPoint(0, 0, 0));
	public final List<Player> players = new ArrayList<>();
	public final List<NPC> npcs = new ArrayList<>();
	public final List<TileItem> groundItems = new ArrayList<>();
	public final List<TileObject> objects = new ArrayList<>();
	public final List<Item> inventory = new ArrayList<>();
	public final List<Item> bank = new ArrayList<>();
	public boolean bankOpen;
	public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
	public final Map<Skill, Integer> boostedLevels = new EnumMap<>(Skill.class);
	public int specEnergy = 100;
	public boolean specEnabled;
	public boolean runEnabled;
	public int runEnergy = 100;
	public boolean staminaBoosted;
	public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
	public final Set<Integer> visibleWidgets = new HashSet<>();
	public final List<World> worlds = new ArrayList<>();
	public int world = 301;
	public WorldPoint destination;
	public final List<String> actions = new ArrayList<>();

	public int getTickCount()
	{
		return tickCount;
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public int getPlane()
	{
		return plane;
	}

	public boolean isInInstancedRegion()
	{
		return instanced;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void log(String action)
	{
		actions.add(action);
	}

	public void logInteract(Object target, String... options)
	{
		log("interact " + target + " " + Arrays.stream(options).map(o -> o == null ? "null" : "'" + o + "'").collect(Collectors.joining(", ", "[", "]")));
	}

	// A game tick passes: the tick count advances and a walking player steps toward its destination, two tiles when running.
	public void advanceTick()
	{
		tickCount++;
		if (destination != null)
		{
			WorldPoint at = localPlayer.location;
			int step = runEnabled ? 2 : 1;
			localPlayer.location = new WorldPoint(at.getX() + Math.max(-step, Math.min(step, destination.getX() - at.getX())),
				at.getY() + Math.max(-step, Math.min(step, destination.getY() - at.getY())), destination.getPlane());
			if (localPlayer.location.equals(destination))
			{
				destination = null;
			}
		}
	}
}
