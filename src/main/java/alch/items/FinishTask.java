/*
 * Decides on each run whether a God Wars trip is over, then heads to a bank. It works in two steps
 * across runs. The first run that passes every check only sets the enabled flag on saradomin.
 * Later runs see the flag set and walk to the nearest common bank for as long as the loadout and
 * widget checks keep passing.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
    name = "Finishing trip",
    priority = 50,
    blocking = true
)
public class FinishTask extends SaradominTask {
    private final NpcTracker npcTracker;
    private final FoodFinder foodFinder;

    @Inject
    public FinishTask(SquireSaraConfig config, SquireSaradomin plugin, Client client, NpcTracker npcTracker, FoodFinder foodFinder) {
        super(config, plugin, client);
        this.npcTracker = npcTracker;
        this.foodFinder = foodFinder;
    }

    // Ends the trip once the boss is down and the food is gone, then leaves God Wars for a bank
    @Override
    public boolean run() {
        if (!this.hasBankLoadoutSelected() || !this.npcTracker.isWidgetVisible()) {
            return false;
        }
        if (!this.saradomin.isEnabled()) {
            // Keeps waiting while any of three things holds: the player is outside REGION_ID, the
            // tracked boss is alive, or an inventory item's name is a key of FoodFinder's food
            // values.
            if (!this.isInMapRegion(MovementContext.REGION_ID) || this.npcTracker.isTrackedNpcAlive()
                    || Inventory.getFirst(item -> this.foodFinder.getFoodValues().containsKey(item.getName())) != null) {
                return false;
            }
            this.saradomin.setEnabled(true);
            return true;
        }
        Movement.walkTo(BankLocation.getNearestCommon());
        return true;
    }
}
