/*
 * Drives a four-tile square rotation in the boss room. The tiles are kept as region-local points
 * and become world points only while region REGION_ID is loaded. getNextPoint finds the player's
 * exact tile in the rotation and returns the one after it, wrapping from the last tile back to the
 * first. When the player stands on none of the tiles, it falls back to the start tile.
 */
package alch.items;

import com.google.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@Singleton
public class MovementContext
{
    static final int REGION_ID = 11602;

    // ticks between two steps of the rotation
    private static final int STEP_INTERVAL = 5;

    // the rotation in the boss room; the first tile is the start tile
    private static final RegionPoint[] TILES = {
            new RegionPoint(12, 20),
            new RegionPoint(18, 20),
            new RegionPoint(18, 26),
            new RegionPoint(12, 26)
    };

    public RegionPoint getCurrentPoint()
    {
        WorldPoint location = Players.getLocal().getWorldLocation();
        for (RegionPoint tile : TILES)
        {
            if (location.equals(toWorldPoint(tile)))
            {
                return tile;
            }
        }
        return null;
    }

    public RegionPoint getNextRegionPoint()
    {
        RegionPoint current = getCurrentPoint();
        for (int i = 0; i < TILES.length; i++)
        {
            // Comparing by identity works because getCurrentPoint returns the array element
            // itself. A null current point matches nothing, so this method returns null.
            if (TILES[i] == current)
            {
                return TILES[(i + 1) % TILES.length];
            }
        }
        return null;
    }

    public WorldPoint getNextPoint()
    {
        RegionPoint next = getNextRegionPoint();
        return next == null ? getStartPoint() : toWorldPoint(next);
    }

    public WorldPoint getStartPoint()
    {
        return toWorldPoint(TILES[0]);
    }

    public static WorldPoint toWorldPoint(RegionPoint point)
    {
        Client client = Static.getClient();
        for (int region : client.getMapRegions())
        {
            if (region == REGION_ID)
            {
                // For 11602 the x base is (11602 >> 8) << 6 = 45 * 64 = 2880, and the y base is
                // (11602 & 0xFF) << 6 = 82 * 64 = 5248. So the tile (12, 20) becomes (2892, 5268)
                // on the current plane.
                return new WorldPoint((REGION_ID >> 8 << 6) + point.getX(), ((REGION_ID & 0xFF) << 6) + point.getY(), client.getPlane());
            }
        }
        return null;
    }

    public WorldPoint getTarget()
    {
        return Movement.getDestination();
    }

    public boolean isBusy()
    {
        return getTarget() != null;
    }

    public boolean shouldWait()
    {
        return Players.getLocal().isMoving();
    }

    public static boolean isIntervalReady()
    {
        return Static.getClient().getTickCount() % STEP_INTERVAL == 0;
    }
}
