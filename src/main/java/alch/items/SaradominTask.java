/*
 * Shared base for the Saradomin tasks: it keeps the injected config, plugin and client for
 * subclasses and offers three checks that they call before acting. The checks are whether a bank
 * loadout is selected, whether the client's loaded map regions include a given id, and whether the
 * inventory holds fewer of any item than the selected loadout lists. A static initializer fills an
 * int table and a string table once per class load, and every comparison, loop bound and return
 * value here reads from them: slot 0 holds 0, slot 1 holds 1 and slot 2 holds -1.
 */
package alch.items;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;

public abstract class SaradominTask extends Task {
    protected final SquireSaraConfig config;
    protected final SquireSaradomin saradomin;
    protected final Client client;

    /**
     * Filled in the static block after intConstants, since its size and index come from that
     * table.
     */
    private static String[] lookupStrings;
    /**
     * Holds 0, 1 and -1, used as false and true, the loop start, the count step and the skipped
     * item id.
     */
    private static int[] intConstants;

    @Inject
    public SaradominTask(
        SquireSaraConfig config,
        SquireSaradomin saradomin,
        Client client
    ) {
        this.config = config;
        this.saradomin = saradomin;
        this.client = client;
    }

    /**
     * True only when getSelected() is non-null and does not equal lookupStrings[0]. The equals()
     * result becomes 1 or 0 through the table, and isZero turns 0 (no match) into true. The null
     * check runs first, so equals() is never called on null.
     */
    protected boolean hasBankLoadoutSelected() {
        return isNotNull(this.config.bankLoadout().getSelected())
            && isZero(this.config.bankLoadout().getSelected().equals(lookupStrings[intConstants[0]]) ? intConstants[1] : intConstants[0]);
    }

    protected boolean isInMapRegion(int mapRegionId) {
        int[] mapRegions = this.client.getMapRegions();

        // Linear scan of the client's current region ids. It returns true at the first match, and
        // false if nothing matches or the array is empty.
        for (int i = intConstants[0]; isLessThan(i, mapRegions.length); ++i) {
            if (intEquals(mapRegions[i], mapRegionId)) {
                return intConstants[1] != 0;
            }
        }

        return intConstants[0] != 0;
    }

    // true when the inventory holds fewer of some loadout item than the loadout asks for
    protected boolean missingLoadoutItems() {
        BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
        // With no selection there is nothing to compare against, so nothing is reported missing.
        if (isNull(loadout)) {
            return intConstants[0] != 0;
        }

        InventorySetup inventorySetup = loadout.getInventorySetup();

        // Builds a required count per id from the setup's id list, which may repeat ids; for
        // example, ids [100, 100, -1] give {100=2, -1=1}.
        Map<Integer, Integer> itemCounts = new HashMap<>();
        int[] itemIds = inventorySetup.getIds();

        for (int itemId : itemIds) {
            int count = itemCounts.getOrDefault(itemId, intConstants[0]);
            itemCounts.put(itemId, count + intConstants[1]);
        }

        // The first id whose held count is below its required count ends the scan with true.
        // HashMap order decides which id is checked first, but not the result.
        Iterator<Integer> itemIterator = itemCounts.keySet().iterator();
        while (isNonZero(itemIterator.hasNext() ? intConstants[1] : intConstants[0])) {
            int itemId = itemIterator.next();

            if (intEquals(itemId, intConstants[2])) {
                // id -1 is not checked
            } else {
                int requiredCount = itemCounts.get(itemId);
                if (isLessThan(Inventory.getCount(itemId), requiredCount)) {
                    return intConstants[1] != 0;
                }
            }
        }

        return intConstants[0] != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Base64-decodes the input to UTF-8 text, then XORs each character with the key character at
     * the same position, wrapping round the key. With a key of length 3, the fourth character
     * reuses the key's first character.
     */
    private static String decodeString(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] encodedChars = decodedString.toCharArray();

        for (char encodedChar : encodedChars) {
            result.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    private static void initIntConstants() {
        intConstants = new int[3];
        // Evaluates to 0 because both XORs give the same value and x & ~x is 0. The next two slots
        // hold 1 and -1.
        intConstants[0] = (0x9f ^ 0x89) & ~(0xd2 ^ 0xc4);
        intConstants[1] = " ".length();
        intConstants[2] = -" ".length();
    }

    /**
     * Must run after initIntConstants, because both the array size and the slot index come from
     * that table.
     */
    private static void initLookupStrings() {
        lookupStrings = new String[intConstants[1]];
        lookupStrings[intConstants[0]] = decodeString("", "");
    }

    static {
        // Order matters: the int table must exist before the string table reads it.
        initIntConstants();
        initLookupStrings();
    }
}
