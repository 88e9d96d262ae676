/*
 * Walks toward a fixed destination and uses a fixed object once it can reach it. run() returns
 * false without acting when no bank loadout is selected, the plugin is enabled, the tracker's
 * widget is visible, the client is in an instanced region or the player is on plane 2. Otherwise
 * it interacts with the nearest object of the configured id if that object is reachable, or else
 * steps toward the destination tile; either action returns true. Its static block fills its own
 * constant and string tables, which supply the object id, the destination coordinates and the
 * interaction action.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;
import gg.normetro.saradomin.SquireSaradomin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

@TaskDesc(
    name = "Walking to Godwars"
)
public class WalkToGodwarsTask extends SaradominTask {
    private final NpcTracker npcTracker;

    private static final int objectId;
    private static final WorldPoint destination;
    private static String[] lookupStrings2;
    private static int[] intConstants2;

    static {
        // Tables come first, because objectId and destination read slots 3 to 5. The destination
        // plane is slot 0, which is 0.
        initIntConstants2();
        initLookupStrings2();
        objectId = intConstants2[3];
        destination = new WorldPoint(intConstants2[4], intConstants2[5], intConstants2[0]);
    }

    @Inject
    public WalkToGodwarsTask(SquireSaraConfig config, SquireSaradomin plugin, NpcTracker npcTracker, Client client) {
        super(config, plugin, client);
        this.npcTracker = npcTracker;
    }

    public boolean run() {
        // Each test maps its boolean to slot 2 (1) or slot 0 (0). Slot 0 also serves as the false
        // return.
        if (isZero(this.hasBankLoadoutSelected() ? intConstants2[2] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero(this.saradomin.isEnabled() ? intConstants2[2] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero(this.npcTracker.isWidgetVisible() ? intConstants2[2] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (isNonZero(this.client.isInInstancedRegion() ? intConstants2[2] : intConstants2[0])) {
            return intConstants2[0] != 0;
        } else if (intEquals(this.client.getPlane(), intConstants2[1])) {
            return intConstants2[0] != 0;
        } else {
            TileObject entrance = TileObjects.getNearest(objectId);
            // Needs both a non-null object and that the object is interactable from here. An
            // object that is found but blocked falls through to walking.
            if (isNotNull(entrance) && !isZero(Reachable.isInteractable(entrance) ? intConstants2[2] : intConstants2[0])) {
                entrance.interact(lookupStrings2[intConstants2[0]]);
                return intConstants2[2] != 0;
            } else {
                Movement.walkTo(destination);
                return intConstants2[2] != 0;
            }
        }
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Hashes the key with MessageDigest, uses the digest as a Blowfish key, and decrypts the
     * Base64-decoded input in mode 2, which is Cipher.DECRYPT_MODE. Any exception is printed and
     * yields null.
     */
    private static String decryptString(String encrypted, String key) {
        try {
            MessageDigest md = MessageDigest.getInstance("");
            SecretKeySpec secretKey = new SecretKeySpec(md.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");

            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants2[1], secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initIntConstants2() {
        intConstants2 = new int[6];
        // Slots 0, 1 and 2 evaluate to 0, 2 and 1. Slots 3 to 5 supply objectId and the
        // destination x and y.
        intConstants2[0] = (0x42 ^ 0x7d) & ~(0x14 ^ 0x2b);
        intConstants2[1] = "  ".length();
        intConstants2[2] = " ".length();
        intConstants2[3] = -(~0x2c3c & 0x3c7d) & (~0x808 & 0x7f7b);
        intConstants2[4] = -(~0xa84 & 0x6e9d) & (~0x84 & 0x6fff);
        intConstants2[5] = -(~0x69a0 & 0x79fd) & (~0x4100 & 0x5ffe);
    }

    private static void initLookupStrings2() {
        lookupStrings2 = new String[intConstants2[2]];
        lookupStrings2[intConstants2[0]] = decryptString("", "");
    }
}
