/*
 * Walks the player back to the movement context's start point when the tracked NPC is alive in the
 * tracked area, no current point is set and the player is standing still; in any other state it
 * returns false without acting.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Recovering from getting stuck on a tile", priority = 10)
public class StuckTileRecoveryTask extends Task
{
    private final NpcTracker npcTracker;
    private final MovementContext movement;

    @Inject
    public StuckTileRecoveryTask(NpcTracker npcTracker, MovementContext movement)
    {
        this.npcTracker = npcTracker;
        this.movement = movement;
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            return false;
        }
        if (!npcTracker.isTrackedNpcAlive())
        {
            return false;
        }

        // only recover while no current point is set
        if (movement.getCurrentPoint() != null)
        {
            return false;
        }

        // Player was in the middle of a move
        if (Players.getLocal().isMoving())
        {
            return false;
        }

        // With a null start point there is nothing to return to, so the task declines.
        WorldPoint startPoint = movement.getStartPoint();
        if (startPoint == null)
        {
            return false;
        }

        // The same checks run on each later call, so the walk is issued again until a current
        // point exists or the player is moving.
        Movement.walkTo(startPoint);
        return true;
    }
}
