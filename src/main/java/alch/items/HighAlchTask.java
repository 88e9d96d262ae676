package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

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
    private final gg.normetro.saradomin.SquireSaraConfig config;

    @Inject
    public HighAlchTask(NpcTracker npcTracker, gg.normetro.saradomin.SquireSaraConfig config) {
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

        // Get noAlch item
        Item noAlchItem = Inventory.getFirst(elm -> AlchTargetFinder.noAlchItems.contains(elm.getName()));
    	if(isNull(noAlchItem)) {
    		return false;
    	}
    	
    	SpellBook.Standard highAlch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

        if(!highAlch.canCast()) {
        	return false;
        }
        Magic.cast(highAlch);
        noAlchItem.interact(
        0,
        MenuAction.WIDGET_TARGET_ON_WIDGET.getId(),
        noAlchItem.getSlot(),
        WidgetInfo.INVENTORY.getId()
        );
        return true;
    }

	private static boolean isNull(Object value)
	{
		return value == null;
	}

}
