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
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
   name = "Killing minions"
)
public class KillMinionsTask extends Task {
    private final NpcTracker npcTracker;
    private final SquireSaraConfig config;
    private static String[] lookupStrings;
    private static int[] constants;

    // Decrypts a Base64 string with DES, keyed by the truncated digest of the key.
    private static String desDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with Blowfish, keyed by the digest of the key.
    private static String blowfishDecrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public boolean run() {
        if (this.npcTracker.isPlayerInArea() && !this.npcTracker.isTrackedNpcAlive()) {
            NPC minionNpc = this.findTarget();
            if (minionNpc == null) {
                return constants[0] != 0;
            } else if (Players.getLocal().getInteracting() != null) {
                return constants[0] != 0;
            } else {
                if (this.config.useBlowpipe()) {
                    Item blowpipe = Inventory.getFirst(lookupStrings[constants[0]]);
                    if (blowpipe != null) {
                        blowpipe.interact(lookupStrings[constants[1]]);
                        return constants[1] != 0;
                    }

                    if (!Combat.isSpecEnabled()
                            && Combat.getSpecEnergy() >= constants[2]
                            && Combat.getMissingHealth() > constants[3]) {
                        Combat.toggleSpec();
                    }
                }

                minionNpc.interact(lookupStrings[constants[4]]);
                sleep(constants[4]);
                return constants[1] != 0;
            }
        } else {
            return constants[0] != 0;
        }
    }

    private NPC findTarget() {
        NPC npcTarget = NPCs.getNearest(MinionType.STARLIGHT.getNpcId());
        if (npcTarget != null && !npcTarget.isDead()) {
            return npcTarget;
        } else {
            npcTarget = NPCs.getNearest(MinionType.GROWLER.getNpcId());
            if (npcTarget != null && !npcTarget.isDead()) {
                return npcTarget;
            } else {
                return NPCs.getNearest((npc) -> !npc.isDead() && npc.getId() == MinionType.BREE.getNpcId());
            }
        }
    }

    @Inject
    public KillMinionsTask(NpcTracker npcTracker, SquireSaraConfig config) {
        this.npcTracker = npcTracker;
        this.config = config;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[1] = 1;
        constants[2] = 50;
        constants[3] = 10;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 8;
        constants[0] = 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static void initStrings() {
        lookupStrings = new String[constants[5]];
        lookupStrings[constants[0]] = desDecrypt("", "");
        lookupStrings[constants[1]] = blowfishDecrypt("", "isace");
        lookupStrings[constants[4]] = desDecrypt("", "");
    }
}
