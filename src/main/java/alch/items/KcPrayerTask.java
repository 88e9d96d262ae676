/*
 * Keeps prayers in step with combat while the player is outside the area that NpcTracker watches.
 * Inside that area run does nothing. With no interaction target it switches off every enabled
 * prayer. Otherwise it passes Protect from Magic plus the configured range prayers to
 * activatePrayers twice: once to detect disabled ones, then once to click them. intConstants,
 * filled once by the static block, supplies the 0 and 1 used as loop start, flags and sleep
 * argument.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling kc prayers", priority = 10)
public class KcPrayerTask extends Task {
    private final NpcTracker npcTracker;

    private final SquireSaraConfig config;
    private static int[] intConstants;

    @Override
    public boolean run() {
        if (npcTracker.isPlayerInArea()) {
            return false;
        }
        if (isNull(Players.getLocal().getInteracting())) {
            // Not in combat: turn every enabled prayer off
            Prayer[] prayers = Prayer.values();
            int length = prayers.length;
            // intConstants[0] evaluates to 0, so the loop walks every Prayer value from the first.
            int i = intConstants[0];
            while (isLess(i, length)) {
                Prayer prayer = prayers[i];
                if (Prayers.isEnabled(prayer)) {
                    Prayers.toggle(prayer);
                }
                i++;
            }

            return false;
        }

        List<Prayer> prayers = new ArrayList<>();
        prayers.add(Prayer.PROTECT_FROM_MAGIC);
        prayers.addAll(Arrays.asList(config.rangePrayer().getPrayers()));
        // This first pass uses false and clicks only enabled prayers; it returns true when some
        // listed prayer is off, and then run waits sleep(1) before the clicking pass.
        if (activatePrayers(prayers, intConstants[0] != 0)) {
            sleep(intConstants[1]);
        }

        activatePrayers(prayers, intConstants[1] != 0);
        return true;
    }

    // Clicks the prayers' widgets; without shouldActivate, disabled prayers are only reported, not clicked
    private boolean activatePrayers(List<Prayer> prayers, boolean shouldActivate) {
        // Starts at 0 and becomes 1 only when a disabled prayer is met with shouldActivate false;
        // with shouldActivate true it stays 0, so that call always returns false.
        int anyActivated = intConstants[0];
        for (Prayer prayer : prayers) {
            // PROTECT_ITEM is never clicked or counted, even if the configured range prayers
            // contain it.
            if (isSame(prayer, Prayer.PROTECT_ITEM)) {
                continue;
            }

            if (!Prayers.isEnabled(prayer) && !shouldActivate) {
                if (!Prayers.isEnabled(prayer)) {
                    anyActivated = intConstants[1];
                }
            } else {
                Widget prayerWidget = Widgets.get(prayer.getWidgetInfo());
                if (isNull(prayerWidget)) {
                    continue;
                }

                // This branch runs for every enabled prayer, and also for disabled ones when
                // shouldActivate is set; a missing widget is skipped above.
                WidgetPackets.widgetFirstOption(prayerWidget);
            }
        }

        return (anyActivated & 1) != 0;
    }

    @Inject
    public KcPrayerTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }private static boolean isNull(Object o) {
        return o == null;
    }

private static boolean isLess(int a, int b) {
        return a < b;
    }

private static boolean isSame(Object a, Object b) {
        return a == b;
    }

/**
 * Runs once from the static block before any instance exists; [0] evaluates to 0 and [1] to 1.
 */
private static void initIntConstants() {
        intConstants = new int[2];
        intConstants[0] = (7 + 171 - 36 + 89 ^ 63 + 38 - -2 + 82) & (0xD ^ 0x1E ^
 (0x21 ^ 0x6C) ^ -" ".length());
intConstants[1] = " ".length();
}static {initIntConstants();}}
