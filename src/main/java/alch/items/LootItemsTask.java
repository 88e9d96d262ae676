package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
   name = "Looting Items",
   priority = 5,
   blocking = true
)
public class LootItemsTask extends Task {
    private final NpcTracker npcTracker;
    private final AlchTargetFinder alchTargetFinder;
    private final FoodFinder foodFinder;
    private final SquireSaraConfig config;
    private static String[] lookupStrings;
    private static int[] constants;

    // Decodes a Base64 string and XORs it with the repeated key.
    private static String xorDecrypt(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for(char current : encoded.toCharArray()) {
            result.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    // Decrypts a Base64 string, keyed by the digest of the key.
    private static String cipherDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with DES, keyed by the truncated digest of the key.
    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public LootItemsTask(NpcTracker npcTracker, AlchTargetFinder alchTargetFinder, FoodFinder foodFinder, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.alchTargetFinder = alchTargetFinder;
        this.foodFinder = foodFinder;
        this.config = config;
    }

    private TileItem findLootTarget() {
        TileItem highValueItem = this.alchTargetFinder.findGroundItem().orElse(null);
        if (highValueItem != null && this.alchTargetFinder.getValue(highValueItem) >= constants[1]) {
            return highValueItem;
        } else {
            TileItem healableItem = TileItems.getNearest((item) -> item.getName().toLowerCase().contains(lookupStrings[constants[8]]) && Reachable.isInteractable(item));
            return healableItem != null && Combat.getMissingHealth() > 0 ? healableItem : highValueItem;
        }
    }

    public boolean run() {
        if (!this.npcTracker.isPlayerInArea()) {
            return constants[0] != 0;
        } else {
            TileItem lootTarget = this.findLootTarget();
            if (lootTarget == null) {
                return constants[0] != 0;
            } else {
                boolean lowValueLoot = this.alchTargetFinder.getValue(lootTarget) < constants[1];
                if (this.npcTracker.isTrackedNpcAlive() && lowValueLoot) {
                    return constants[0] != 0;
                } else if (lowValueLoot && (this.npcTracker.isMinionNearby() || Players.getLocal().isMoving())) {
                    return constants[0] != 0;
                } else if (lowValueLoot && this.npcTracker.getRemainingTicks() <= constants[3]) {
                    return constants[0] != 0;
                } else {
                    if (Inventory.isFull()) {
                        if (!Inventory.contains(lootTarget.getId()) || !lootTarget.isStackable()) {
                            Item slotItem = Inventory.getFirst(lookupStrings[constants[0]]);
                            if (slotItem != null) {
                                slotItem.interact(lookupStrings[constants[2]]);
                                return constants[2] != 0;
                            }

                            slotItem = this.foodFinder.findFoodItem();
                            if (slotItem != null) {
                                if (slotItem.hasAction((action) -> lookupStrings[constants[4]].equals(action))) {
                                    return constants[0] != 0;
                                }

                                slotItem.interact(lookupStrings[constants[5]]);
                                return constants[2] != 0;
                            }

                            slotItem = this.alchTargetFinder.findInventoryItem().orElse(null);
                            if (slotItem == null || !this.alchTargetFinder.isMoreValuable(slotItem, lootTarget)) {
                                return constants[0] != 0;
                            }

                            slotItem.interact(lookupStrings[constants[6]]);
                        }
                    }

                    if (Movement.isRunEnabled() && this.config.turnOffRun()) {
                        Movement.toggleRun();
                    }

                    lootTarget.interact(lookupStrings[constants[7]]);
                    sleep(constants[2]);
                    return constants[2] != 0;
                }
            }
        }
    }

    private static void initConstants() {
        constants = new int[11];
        // the top-value mark: the two highest values in StringCodeMap, Integer.MAX_VALUE and Integer.MAX_VALUE - 1, reach it
        constants[1] = Integer.MAX_VALUE & ~1;
        constants[2] = 1;
        constants[3] = 10;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 4;
        constants[7] = 5;
        constants[8] = 6;
        constants[9] = 7;
        constants[10] = 8;
        constants[0] = 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        lookupStrings = new String[constants[9]];
        lookupStrings[constants[0]] = cipherDecrypt("", "");
        lookupStrings[constants[2]] = xorDecrypt("", "");
        lookupStrings[constants[4]] = desDecrypt("", "");
        lookupStrings[constants[5]] = cipherDecrypt("", "");
        lookupStrings[constants[6]] = desDecrypt("", "");
        lookupStrings[constants[7]] = xorDecrypt("", "");
        lookupStrings[constants[8]] = desDecrypt("", "");
    }

}
