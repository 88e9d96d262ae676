/*
 * Settings read from config group squiresaradomin. The tests write them by keyName through
 * ConfigManager, so each keyName must stay in step with the strings they use.
 */
package gg.normetro.saradomin;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;

@ConfigGroup("squiresaradomin")
public interface SquireSaraConfig extends Config {

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to restock with")
    default BankLoadoutSelection bankLoadout() {
        // A selection built on null is the no-loadout default; missingLoadoutItems then reports
        // nothing missing.
        return new BankLoadoutSelection(null);
    }

    @ConfigItem(keyName = "alch", name = "High alch", description = "Alch the listed drops")
    default boolean alch() {
        return false;
    }

    @ConfigItem(keyName = "useBlowpipe", name = "Use blowpipe", description = "Kill the minions with the blowpipe")
    default boolean useBlowpipe() {
        return false;
    }

    @ConfigItem(keyName = "eatFoodAt", name = "Eat food at", description = "Hitpoints at which to eat")
    default int eatFoodAt() {
        // Compared with boosted hitpoints: with 60 set, 61 does not eat and 60 does.
        return 50;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "The ranged prayer to flick")
    default RangePrayer rangePrayer() {
        return RangePrayer.RIGOUR;
    }

    @ConfigItem(keyName = "kcSpirituals", name = "Kill spirituals", description = "Get kill count on the spiritual minions")
    default boolean kcSpirituals() {
        return false;
    }

    @ConfigItem(keyName = "turnOffRun", name = "Turn off run", description = "Turn off run while looting")
    default boolean turnOffRun() {
        // The only boolean setting here that defaults to true.
        return true;
    }
}
