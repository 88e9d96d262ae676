/*
 * Declares a plugin that, when started, adds the SaraInfoBox overlay and registers the NPC and
 * prayer trackers on the event bus, and when stopped undoes those same three steps. tasks() gives
 * the SquirePlugin base a fixed list of task classes to run. The enabled flag starts true, but
 * onStart sets it to false. The overlay reads the flag through isEnabled, and other code can
 * change it through setEnabled.
 */
package gg.normetro.saradomin;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.saradomin.overlay.SaraInfoBox;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import alch.items.BonesToPeachesTask;
import alch.items.ConsumePeachesTask;
import alch.items.HighAlchTask;
import alch.items.LootItemsTask;
import alch.items.KillMinionsTask;
import alch.items.ReturnToStartTask;
import alch.items.DrinkRangePotionTask;
import alch.items.EquipBowfaTask;
import alch.items.PrayerTracker;
import alch.items.NpcTracker;
import alch.items.SetupTask;
import alch.items.FinishTask;
import alch.items.WalkToGodwarsTask;
import alch.items.WithdrawItemsTask;
import alch.items.DrinkStaminaTask;
import alch.items.EatFoodTask;
import alch.items.AttackZilyanaTask;
import alch.items.FlickPrayersTask;
import alch.items.StuckTileRecoveryTask;
import alch.items.NextTileMoveTask;
import alch.items.EnterRoomTask;
import alch.items.KillcountTask;
import alch.items.KcPrayerTask;

@PluginDescriptor(
        name = "Squire Saradomin",
        enabledByDefault = false
)
public class SquireSaradomin extends SquirePlugin {

    @Inject
    private EventBus eventBus;

    @Inject
    private NpcTracker npcTracker;

    @Inject
    private SaraInfoBox infoBox;

    @Inject
    private OverlayManager overlayManager;

    /**
     * Although it starts true, onStart clears this flag, so after every start it stays false until
     * setEnabled(true) is called. The overlay shows its value on the last row.
     */
    private boolean enabled = true;

    @Inject
    private PrayerTracker prayerTracker;

    /**
     * Both trackers must be registered here to receive events. onStop must unregister each one
     * that is added here, or it would keep receiving events after the plugin stops.
     */
    protected void onStart() {
        overlayManager.add(infoBox);
        eventBus.register(npcTracker);
        eventBus.register(prayerTracker);
        enabled = false;
    }

    /**
     * This Guice provider binds SquireSaraConfig to the object that ConfigManager builds for that
     * interface, so classes that need the settings can inject it.
     */
    @Provides
    SquireSaraConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSaraConfig.class);
    }

    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(npcTracker);
        eventBus.unregister(prayerTracker);
    }

    /**
     * A new array is built on each call. It lists every task class in a fixed order, and adding a
     * task means adding its class here.
     */
    @Override
    protected Class<?>[] tasks() {
        return new Class<?>[]{
                SetupTask.class,
                ReturnToStartTask.class,
                EquipBowfaTask.class,
                DrinkRangePotionTask.class,
                NextTileMoveTask.class,
                AttackZilyanaTask.class,
                FlickPrayersTask.class,
                KillMinionsTask.class,
                EatFoodTask.class,
                DrinkStaminaTask.class,
                KillcountTask.class,
                KcPrayerTask.class,
                BonesToPeachesTask.class,
                ConsumePeachesTask.class,
                HighAlchTask.class,
                LootItemsTask.class,
                FinishTask.class,
                StuckTileRecoveryTask.class,
                WithdrawItemsTask.class,
                WalkToGodwarsTask.class,
                EnterRoomTask.class
        };
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean state) {
        this.enabled = state;
    }
}
