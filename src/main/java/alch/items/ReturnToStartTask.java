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
    private final NpcTracker playerState;
	private final MovementContext startTileSource;
	private final AlchTargetFinder resourceSource;

	@Inject
	public ReturnToStartTask(
        NpcTracker playerState,
		MovementContext startTileSource,
		AlchTargetFinder resourceSource
	)
	{
        this.playerState = playerState;
		this.startTileSource = startTileSource;
		this.resourceSource = resourceSource;
	}

	@Override
	public boolean run()
	{
		// Each early false leaves the player where it is: no session, tracked NPC still available
		// or dying, or more than 10 ticks left with a target or ground item nearby.
		if (!playerState.isPlayerInArea())
		    return false;
		
		TrackedNpc monster = playerState.getTrackedNpc();
		if (monster != null && monster.isAlive())
		    return false;
		
		if (playerState.isTrackedNpcDying())
			return false;
		
		if (playerState.getRemainingTicks() > 10 && (playerState.isLivingMinionNearby() || resourceSource.findGroundItem().isPresent()))
		    return false;

		WorldPoint startTile = startTileSource.getStartPoint();
		// Walks only when movement allows and the player is off the start tile.
		if (Movement.shouldWalk() && !startTile.equals(Players.getLocal().getWorldLocation()))
		{
			Movement.walk(startTile);
		}

		return true;
	}
}
