/*
 * Picks which item to act on next: the lowest-worth valued stack in the inventory and the most
 * valuable stack on the ground inside the area that NpcTracker reports. Worth is the unit value
 * from the shared static itemValues map times the stack quantity. A string table is decoded once
 * at class load: the first static block fills ints and then strings, and the final static block
 * builds alchItems and itemValues from them, so that order must hold. The config's alch switch
 * decides whether ground items named in alchItems are eligible.
 */
package alch.items;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.saradomin.SquireSaraConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.function.ToIntFunction;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@Singleton
public class AlchTargetFinder
{
    static {
        // ints must be filled before initStrings runs, since every slot index and cipher argument
        // there is read from it; the later static block in turn needs strings.
        AlchTargetFinder.initInts();
        AlchTargetFinder.initStrings();
    }

    /**
     * Built by the last static block from decoded strings as a fixed-size list; an entry is null
     * wherever its decode failed.
     */
    public static final List<String> alchItems;

    private final SquireSaraConfig config;
    /**
     * Static and shared by every instance; maps an item name to a per-unit value that callers
     * multiply by quantity.
     */
    private static final HashMap<String, Integer> itemValues;
    private final NpcTracker npcTracker;

    @Inject
    public AlchTargetFinder(NpcTracker npcTracker, SquireSaraConfig config)
    {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    /**
     * Keeps inventory items whose name is a key of itemValues, drops the one name held at
     * strings[ints[0]], and returns the stack with the lowest unit value times quantity. For
     * stacks worth 20 x 3 = 60 and 8 x 5 = 40 it returns the second; with no match it returns an
     * empty Optional.
     */
    public Optional<Item> findInventoryItem()
    {
        return Inventory.getAll(item -> item.getName() != null && itemValues.containsKey(item.getName())).stream()
                .filter(item -> !item.getName().equals(AlchTargetFinder.strings[AlchTargetFinder.ints[0]]))
                .min(Comparator.comparingInt(item -> itemValues.get(item.getName()) * item.getQuantity()));
    }

    /**
     * True only when the ground stack's total strictly exceeds the inventory stack's, so equal
     * totals give false. Both names must be keys of itemValues, because get is unboxed directly.
     */
    public boolean isMoreValuable(Item inv, TileItem ground)
    {
        return itemValues.get(inv.getName()) * inv.getQuantity() < itemValues.get(ground.getName()) * ground.getQuantity();
    }

    public Optional<TileItem> findGroundItem()
    {
        // Candidates must stand inside the NpcTracker area and have a known name. The highest
        // quantity times value wins; on a tie the distance to the local player is negated so max
        // prefers the nearer one, e.g. stacks worth 40 at distances 3 and 5 yield the one at 3.
        // The -1 default is never reached because names were already checked.
        return TileItems.getAll(i ->
                        npcTracker.isInArea(i.getWorldLocation()) &&
                                i.getName() != null &&
                                itemValues.containsKey(i.getName()))
                // Without alching enabled, the listed items are skipped.
                .stream().filter(item -> config.alch() || !alchItems.contains(item.getName()))
                .max(Comparator.comparingInt((ToIntFunction<TileItem>) tileItem ->
                        tileItem.getQuantity() * itemValues.getOrDefault(tileItem.getName(), -1))
                        .thenComparingDouble(tileItem ->
                                -tileItem.getWorldLocation().distanceToHypotenuse(Players.getLocal().getWorldLocation())));
    }

    /**
     * Per-unit value only, not scaled by quantity; unknown names give 0 rather than null.
     */
    public int getValue(TileItem item)
    {
        return itemValues.getOrDefault(item.getName(), 0);
    }

    /**
     * Hashes the key with the named digest, keeps the first ints[9] bytes as the DES key,
     * Base64-decodes the input and runs the cipher in the mode held by ints[3]. Any exception is
     * printed and turns into null, which is then stored in strings.
     */
    private static String decryptDes(String encoded, String key) {
        try {
            byte[] passwordBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(Arrays.copyOf(passwordBytes, AlchTargetFinder.ints[9]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(AlchTargetFinder.ints[3], secret);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Plain strict less-than, used as the decodeXor loop test.
     */
    private static boolean lesserThan(int x, int y) {
        return x < y;
    }

    /**
     * Each slot is a constant or a constant expression; the slots serve as indices into strings,
     * as the strings array length and as cipher arguments.
     */
    private static void initInts() {
        ints = new int[10];
        AlchTargetFinder.ints[0] = (107 + 83 - 143 + 187 ^ 79 + 161 - 145 + 71) & (200 + 234 - 398 + 203 ^ 6 + 120 - 96 + 133 ^ -1);
        AlchTargetFinder.ints[1] = 1;
        AlchTargetFinder.ints[2] = -1;
        AlchTargetFinder.ints[3] = 2;
        AlchTargetFinder.ints[4] = 3;
        AlchTargetFinder.ints[5] = 0x63 ^ 0x31 ^ (0xDC ^ 0x8A);
        AlchTargetFinder.ints[6] = 0x4 ^ 0x56 ^ (0x2D ^ 0x7A);
        AlchTargetFinder.ints[7] = 0xB0 ^ 0xB6;
        AlchTargetFinder.ints[8] = 0x65 ^ 0x29 ^ (0x29 ^ 0x62);
        AlchTargetFinder.ints[9] = 7 ^ 0x22 ^ (0x33 ^ 0x1e);
    }

    /**
     * Declared without an initializer, so the values set by the earlier static block are not reset
     * when class initialization reaches this line.
     */
    private static int[] ints;

    private static String[] strings;

    private static void initStrings() {
        // Slots are addressed through ints, so the array length ints[9] must cover every index
        // used below; a slot whose decode fails holds null.
        strings = new String[AlchTargetFinder.ints[9]];
        AlchTargetFinder.strings[AlchTargetFinder.ints[0]] = decryptPlain("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[1]] = decryptPlain("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[3]] = decryptPlain("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[4]] = decodeXor("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[5]] = decryptPlain("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[6]] = decryptDes("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[7]] = decodeXor("", "");
        AlchTargetFinder.strings[AlchTargetFinder.ints[8]] = decryptDes("", "");
    }

    /**
     * Same steps as decryptDes, except the whole digest becomes the key and the digest and cipher
     * algorithms are the ones named here; failures also return null.
     */
    private static String decryptPlain(String encoded, String key) {
        try {
            byte[] passwordBytes = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secret = new SecretKeySpec(passwordBytes, "");
            Cipher instance = Cipher.getInstance("");
            instance.init(AlchTargetFinder.ints[3], secret);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String decodeXor(String encoded, String key) {
        // The XOR below works on the UTF-16 chars of the UTF-8 decoded text, not on the raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        // The key position runs alongside i and wraps by modulo, so a key shorter than the data
        // repeats: with key chars K, e the data chars at 0, 1, 2 use K, e, K. One step: 'a' (0x61)
        // XOR 'B' (0x42) gives 0x23, '#'.
        char[] xored = key.toCharArray();
        int xorI = AlchTargetFinder.ints[0];
        char[] data = encoded.toCharArray();
        int dataLen = data.length;
        for (int i = AlchTargetFinder.ints[0]; AlchTargetFinder.lesserThan(i, dataLen); i++) {
            char datum = data[i];
            char xoredCur = xored[xorI % xored.length];
            char decoded = (char) (datum ^ xoredCur);
            builder.append(decoded);
            ++xorI;
        }
        return String.valueOf(builder);
    }

    static {
        // Static initializers run in textual order, so the first block has already filled every
        // strings slot read here.
        alchItems = Arrays.asList(AlchTargetFinder.strings[AlchTargetFinder.ints[1]], AlchTargetFinder.strings[AlchTargetFinder.ints[3]],
                AlchTargetFinder.strings[AlchTargetFinder.ints[4]], AlchTargetFinder.strings[AlchTargetFinder.ints[5]],
                AlchTargetFinder.strings[AlchTargetFinder.ints[6]], AlchTargetFinder.strings[AlchTargetFinder.ints[7]],
                AlchTargetFinder.strings[AlchTargetFinder.ints[8]]);
        // Assigned last; the lookup methods rely on it being set during class load.
        itemValues = new StringCodeMap();
    }
}
