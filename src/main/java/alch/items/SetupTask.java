/*
 * Gives the plugin one chance per task instance to start restocking. done is set before any check,
 * so a run that fails its checks still uses up that chance. It enables saradomin only when a
 * loadout is chosen, the tracker's widget is not showing and loadout items are missing from the
 * inventory.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import net.runelite.api.Client;

@TaskDesc(
    name = "Setting up",
    priority = 50,
    blocking = true
)
public class SetupTask extends SaradominTask {
    private final NpcTracker npcTracker;
    private boolean done;

    @Inject
    public SetupTask(SquireSaraConfig config, SquireSaradomin plugin, Client client, NpcTracker npcTracker) {
        super(config, plugin, client);
        this.npcTracker = npcTracker;
    }

    // Once per start: restock first when the loadout is not in the inventory outside God Wars
    @Override
    public boolean run() {
        if (this.done) {
            return false;
        }
        this.done = true;
        if (!this.hasBankLoadoutSelected() || this.npcTracker.isWidgetVisible() || !this.missingLoadoutItems()) {
            return false;
        }
        this.saradomin.setEnabled(true);
        return true;
    }
}
