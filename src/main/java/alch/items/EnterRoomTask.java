package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileObject;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

@TaskDesc(name = "Entering room", register = true)
public class EnterRoomTask extends Task {
    private final NpcTracker npcTracker;
    private boolean hopPending;

    // Encoded string table, decoded once at class load
    private static final String[] STRINGS = new String[9];

    static {
        STRINGS[0] = xorDecode("", "");
        STRINGS[1] = digestKeyDecode("", "");
        STRINGS[2] = digestKeyDecode("", "");
        STRINGS[3] = digestKeyDecode("", "");
        STRINGS[4] = desDecode("", "");
        STRINGS[5] = xorDecode("", "");
        STRINGS[6] = xorDecode("", "");
        STRINGS[7] = desDecode("", "");
        STRINGS[8] = xorDecode("", "");
    }

    @Inject
    public EnterRoomTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (npcTracker.isPlayerInArea()) {
            return false;
        }
        if (npcTracker.getKillcount() < npcTracker.getRequiredKillcount()) {
            return false;
        }
        final TileObject entryObject = TileObjects.getNearest(t -> t.hasAction(STRINGS[7]) && t.getName().equals(STRINGS[8]) && t.getPlane() == Static.getClient().getPlane() && Reachable.isInteractable(t));
        if (Objects.isNull(entryObject)) {
            final TileObject entrance = TileObjects.getNearest(t -> t.getName().equals(STRINGS[6]) && Reachable.isInteractable(t) && t.getPlane() == Static.getClient().getPlane());
            if (Objects.nonNull(entrance)) {
                if (this.shouldHopWorld()) {
                    Worlds.hopTo(Worlds.getRandom(w -> w.isNormal() && w.isMembers()));
                    this.hopPending = false;
                    return true;
                }
                if (entrance.hasAction(STRINGS[0])) {
                    // 995 = coins; this option is only used with more than 150000 of them
                    if (Inventory.getCount(true, 995) > 150000) {
                        entrance.interact(STRINGS[1]);
                        return true;
                    }
                }
                entrance.interact(STRINGS[2], STRINGS[3]);
                return true;
            } else {
                return false;
            }
        } else {
            entryObject.interact(STRINGS[4]);
            return true;
        }
    }

    private boolean shouldHopWorld() {
        return this.hopPending || !Players.getAll(p -> this.npcTracker.isInArea(p.getWorldLocation())).isEmpty();
    }

    @Subscribe
    public void onChatMessage(ChatMessage message) {
        if (message.getMessage().contains(STRINGS[5])) {
            this.hopPending = true;
        }
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String digestKeyDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String desDecode(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
