package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

/**
 * Blocking task; returns true whenever it gets past the checks below, even when no walk is issued.
 */
@TaskDesc(name = "Returning back to starting tile", blocking = true)
public class ReturnToStartTask extends Task
{
    private final NpcTracker npcTracker;
	private final MovementContext movement;
	private final AlchTargetFinder alchTargetFinder;

	@Inject
	public ReturnToStartTask(
        NpcTracker npcTracker,
		MovementContext movement,
		AlchTargetFinder alchTargetFinder
	)
	{
        this.npcTracker = npcTracker;
		this.movement = movement;
		this.alchTargetFinder = alchTargetFinder;
	}

	@Override
	public boolean run()
	{
		// Each early false leaves the player where it is: no session, tracked NPC still available
		// or dying, or more than 10 ticks left with a target or ground item nearby.
		if (!npcTracker.isPlayerInArea())
		    return false;
		
		TrackedNpc monster = npcTracker.getTrackedNpc();
		if (monster != null && monster.isAlive())
		    return false;
		
		if (npcTracker.isTrackedNpcDying())
			return false;
		
		if (npcTracker.getRemainingTicks() > 10 && (npcTracker.isLivingMinionNearby() || alchTargetFinder.findGroundItem().isPresent()))
		    return false;

		WorldPoint startTile = movement.getStartPoint();
		// Walks only when movement allows and the player is off the start tile.
		if (Movement.shouldWalk() && !startTile.equals(Players.getLocal().getWorldLocation()))
		{
			Movement.walk(startTile);
		}

		return true;
	}
}
