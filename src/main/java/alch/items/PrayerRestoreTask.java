package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

@TaskDesc(
   name = "Restoring Prayer at Altar",
   priority = 30
)
public class PrayerRestoreTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;
    private static int[] constants;

    static {
        initConstants();
    }

    @Inject
    public PrayerRestoreTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    public boolean run() {
        return constants[0] != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0;
    }
}
