/*
 * Gets the selected bank loadout into the inventory and switches the plugin's enabled flag around
 * that work. With no loadout selected, or with the tracker's widget visible, it does nothing.
 * While the plugin is disabled, it only re-enables it, and only when items are missing and a
 * matching object is reachable. While enabled, it disables the plugin once nothing is missing;
 * otherwise it walks to the nearest common bank, opens it and withdraws the loadout, passing 15 as
 * the retry argument. run() returns true after moving, opening the bank or a successful
 * withdrawal, and false when it stops or the withdrawal fails.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
    name = "Withdrawing items"
)
public class WithdrawItemsTask extends SaradominTask {
    private final NpcTracker npcTracker;
    /**
     * Chosen lazily on the first walk and kept for later runs; the shown code never clears it.
     */
    private BankLocation bankLocation;
    private int attempts;
    private CompletableFuture<Boolean> pendingWithdraw;

    private static final int objectId;
    private static String[] lookupStrings3;
    private static int[] intConstants3;

    static {
        // Both tables are filled before objectId reads slot 4.
        initIntConstants3();
        initLookupStrings3();
        objectId = intConstants3[4];
    }

    @Inject
    public WithdrawItemsTask(SquireSaraConfig config, SquireSaradomin plugin, Client client, NpcTracker npcTracker) {
        super(config, plugin, client);
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        // Booleans are mapped to slot 2 (1) or slot 0 (0) and tested with isZero or isNonZero.
        // Slot 0 is also the false return.
        if (isZero(this.hasBankLoadoutSelected() ? intConstants3[2] : intConstants3[0])) {
            return intConstants3[0] != 0;
        } else if (isNonZero(this.npcTracker.isWidgetVisible() ? intConstants3[2] : intConstants3[0])) {
            return intConstants3[0] != 0;
        } else if (isZero(this.saradomin.isEnabled() ? intConstants3[2] : intConstants3[0])) {
            if (isNonZero(this.missingLoadoutItems() ? intConstants3[2] : intConstants3[0])) {
                // Uses string slots 0 and 1, since intConstants3[2] is 1.
                TileObject alchemist = TileObjects.getNearest(lookupStrings3[intConstants3[0]], lookupStrings3[intConstants3[2]]);
                if (isNotNull(alchemist) && isNonZero(Reachable.isInteractable(alchemist) ? intConstants3[2] : intConstants3[0])) {
                    this.saradomin.setEnabled(intConstants3[2] != 0);
                }
            }
            // Returns false whether or not the plugin was enabled, so nothing else happens on this
            // run.
            return intConstants3[0] != 0;
        } else if (isZero(this.missingLoadoutItems() ? intConstants3[2] : intConstants3[0])) {
            this.saradomin.setEnabled(intConstants3[0] != 0);
            return intConstants3[0] != 0;
        }

        BankLoadout loadout = this.config.bankLoadout().selected(BankLoadout.class);
        if (isNull(loadout)) {
            return intConstants3[0] != 0;
        } else if (isZero(Movement.shouldWalk() ? intConstants3[2] : intConstants3[0])) {
            return intConstants3[0] != 0;
        } else if (isZero(Bank.open() ? intConstants3[2] : intConstants3[0])) {
            if (isNull(this.bankLocation)) {
                this.bankLocation = BankLocation.getNearestCommon();
            }

            Movement.walkTo(this.bankLocation);
            return intConstants3[2] != 0;
        } else if (isZero(Bank.isOpen() ? intConstants3[2] : intConstants3[0])) {
            Bank.open();
            return intConstants3[2] != 0;
        } else if (isZero(BankLoadouts.withdrawWithRetries(loadout, intConstants3[3]).booleanValue() ? intConstants3[2] : intConstants3[0])) {
            Log.info(lookupStrings3[intConstants3[1]]);
            return intConstants3[0] != 0;
        } else {
            return intConstants3[2] != 0;
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Same scheme as the base class decoder: Base64 to UTF-8 text, then a per-character XOR that
     * cycles through the key.
     */
    private static String decodeString2(String encoded, String key) {
        byte[] decodedBytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
        String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants3[0];
        char[] encodedChars = decodedString.toCharArray();

        for (char encodedChar : encodedChars) {
            result.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return String.valueOf(result);
    }

    /**
     * The digest of the key becomes the cipher key, and the input is decrypted in mode 2
     * (Cipher.DECRYPT_MODE). Any exception is printed and null is returned.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants3[1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants3() {
        intConstants3 = new int[6];
        // Evaluates to 0, since both sides reduce to 0x0e and 0x0e & ~0x0e is 0. Slots 1, 2, 3 and
        // 5 hold 2, 1, 15 and 3, and slot 4 is the object id.
        intConstants3[0] = (0xd2 ^ 0x9d ^ (0x7d ^ 0x3c)) & (0x70 ^ 0x4a ^ (0x42 ^ 0x76) ^ -" ".length());
        intConstants3[1] = "  ".length();
        intConstants3[2] = " ".length();
        intConstants3[3] = 0x94 ^ 0x9b;
        intConstants3[4] = ~0x1888 & 0x7fbb;
        intConstants3[5] = "   ".length();
    }

    private static void initLookupStrings3() {
        // Three strings: slots 0 and 2 come from the cipher helper and slot 1 from the XOR helper.
        // Every index is read from the int table, so that table must be filled first.
        lookupStrings3 = new String[intConstants3[5]];
        lookupStrings3[intConstants3[0]] = decryptString("", "");
        lookupStrings3[intConstants3[2]] = decodeString2("", "");
        lookupStrings3[intConstants3[1]] = decryptString("", "");
    }
}
