package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
    name = "High alching",
    priority = 5,
    blocking = true
)
public class HighAlchTask extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;

    @Inject
    public HighAlchTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    @Override
    public boolean run() {

        // Ensure alch is actually enabled
        if(!config.alch()) {
            return false;
        }

        if(!(npcTracker.isPlayerInArea() && !npcTracker.isTrackedNpcAlive() && !npcTracker.isLivingMinionNearby())) {
            return false;
        }

        // Get the first item to alch
        Item alchItem = Inventory.getFirst(item -> AlchTargetFinder.alchItems.contains(item.getName()));
    	if(isNull(alchItem)) {
    		return false;
    	}
    	
    	SpellBook.Standard highAlch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

        if(!highAlch.canCast()) {
        	return false;
        }
        Magic.cast(highAlch);
        alchItem.interact(
        0,
        MenuAction.WIDGET_TARGET_ON_WIDGET.getId(),
        alchItem.getSlot(),
        WidgetInfo.INVENTORY.getId()
        );
        return true;
    }

	private static boolean isNull(Object value)
	{
		return value == null;
	}

}
