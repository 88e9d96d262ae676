/*
 * Drives the player toward kill-count targets until NpcTracker's count reaches its requirement.
 * Each run passes a chain of guards, then walks to a fixed destination, then attacks the nearest
 * living target, or hops to a random members world when none is found near the destination. Names
 * and numbers come from the shared static arrays intConstants and stringConstants, and from
 * destination. The static block fills these, and the order of that setup matters.
 */
package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Getting Killcount", priority = 5)
public class KillcountTask extends Task {
    private final Client client;
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private static int[] intConstants;private static String[] stringConstants;

    /**
     * Built in the static block from intConstants[7] and [8] on plane intConstants[2], which is 2;
     * distances in run are measured against it.
     */
    private static final WorldPoint destination;

    @Override
    public boolean run() {
        // The guards run in this order: tracker widget shown, player outside the area, kill count
        // below the requirement, and no current interaction target; any failing guard returns
        // false without acting.
        if (!npcTracker.isWidgetVisible()) {
            return false;
        }

        if (npcTracker.isPlayerInArea()) {
            return false;
        }

        if (isAtLeast(npcTracker.getKillcount(), npcTracker.getRequiredKillcount())) {
            return false;
        }

        Player local = Players.getLocal();
        if (isNotNull(local.getInteracting())) {
            return false;
        }

        // With kcSpirituals on, the targets are the names at indices 0 and 1; otherwise only the
        // name at index 2.
        List<String> targets = config.kcSpirituals()
                ? Arrays.asList(stringConstants[intConstants[0]], stringConstants[intConstants[1]])
                : Arrays.asList(stringConstants[intConstants[2]]);

        // Null when no living NPC with a listed name is found.
        NPC nearest = NPCs.getNearest(npc -> !npc.isDead() && targets.contains(npc.getName()));
        // More than 6 tiles from destination: walk there before using nearest, and report work
        // done.
        if (isGreater(local.distanceTo(destination), intConstants[3])) {
            Movement.walkTo(destination);
            return true;
        }

        if (isNull(nearest)) {
            // No target nearby while at the spot: hop to a random members world
            if (isAtMost(Players.getLocal().distanceTo(destination), intConstants[4])) {
                Worlds.hopTo(Worlds.getRandom(world -> world.isMembers() && world.isNormal()));
                sleep(intConstants[5]);
                return true;
            }

            return false;
        }

        // Uses the action name at index 3 on the target, then sleeps 2.
        nearest.interact(stringConstants[intConstants[6]]);
        sleep(intConstants[2]);
        return true;
    }

    @Inject
    public KillcountTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
        client = Static.getClient();
    }
    private static void initIntConstants() {
        intConstants = new int[10];
        intConstants[0] = (0x4A ^ 0x45) & ~(0x5D ^ 0x52);
intConstants[1] = " ".length();
intConstants[2] = "  ".length();
intConstants[3] = 0x69 ^ 0x6F;
intConstants[4] = 0x84 ^ 0x8E;
intConstants[5] = 0x8D ^ 0x89;
intConstants[6] = "   ".length();
intConstants[7] = ~0x3424 & 0x3F7D;
intConstants[8] = -(~0x30D8 & 0x32DB) & (~0x40 & 0x16F7);
intConstants[9] = 0x1D ^ 0x52 ^ (0x58 ^ 0x1F);
}

private static void initStringConstants() {
        // The length is intConstants[5], which is 4, matching the indices 0, 1, 2 and 3 filled
        // below.
        stringConstants = new String[intConstants[5]];
        stringConstants[intConstants[0]] = decryptBlock("", "");
stringConstants[intConstants[1]] = decryptDes("", "");
stringConstants[intConstants[2]] = decryptDes("", "");
stringConstants[intConstants[6]] = decodeXor("", "");
}

static {
        // Must run first, because initStringConstants and the destination point both read
        // intConstants.
        initIntConstants();
        initStringConstants();
        destination = new WorldPoint(intConstants[7], intConstants[8], intConstants[2]);
    }

private static boolean isNotNull(Object o) {
        return o != null;
    }

private static boolean isAtMost(int a, int b) {
        return a <= b;
    }

private static boolean isGreater(int a, int b) {
        return a > b;
    }

private static boolean isNull(Object o) {
        return o == null;
    }

private static boolean isAtLeast(int a, int b) {
        return a >= b;
    }

// Decrypts Base64 text with a key derived from the digest of the given key
private static String decryptBlock(String cipherText, String key) {
// The digest of the key becomes the key bytes; the mode intConstants[2], which is 2, is
// Cipher.DECRYPT_MODE. Any exception is printed and null is returned.
try {javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.security
.MessageDigest.getInstance(new String()).digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
new String());
javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(new String());
cipher.init(intConstants[2], keySpec);
return new String(cipher.doFinal(java.util.Base64.getDecoder()
.decode(cipherText.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
java.nio.charset.StandardCharsets.UTF_8);} catch (Exception e) {
e.printStackTrace();}
return null;}

// Decodes Base64 text and XORs it with the repeating key
private static String decodeXor(String encoded, String key) {
encoded = new String(java.util.Base64.getDecoder().decode(encoded.
getBytes(java.nio.charset.StandardCharsets.UTF_8)),
java.nio.charset.StandardCharsets.UTF_8);
StringBuilder builder = new StringBuilder();
char[] keyChars = key.toCharArray();
// The key index starts at 0 and wraps by modulo, so the key "ab" on three chars XORs them with a,
// b, a.
int keyIndex = intConstants[0];
for (char c : encoded.toCharArray())
{
builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
keyIndex++;
}

return String.valueOf(builder);}

// Decrypts Base64 text with DES, keyed by the first 8 bytes of the key's digest
private static String decryptDes(String cipherText, String key){
try {
// The digest is cut to intConstants[9], which is 8 bytes, the DES key length; the mode 2 means
// decrypt, and failures print and return null.
javax.crypto.spec.SecretKeySpec keySpec = new javax.crypto.spec.SecretKeySpec(java.util.Arrays
.copyOf(java.security.MessageDigest.getInstance(new String()).digest(key
.getBytes(java.nio.charset.StandardCharsets.UTF_8)), intConstants[9]),
"DES");
javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
cipher.init(intConstants[2], keySpec);
return new String(cipher.doFinal(java.util.Base64.getDecoder()
.decode(cipherText.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
java.nio.charset.StandardCharsets.UTF_8);}
catch (Exception e) {
e.printStackTrace();}
return null;
}}
