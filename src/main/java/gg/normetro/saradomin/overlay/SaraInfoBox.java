/*
 * Draws a top-left panel with a title and five rows: the despawn count, minion count and uptime
 * from NpcTracker, the current task from the plugin's TaskManager, and the plugin's enabled flag.
 * The row labels come from a static array. That array is filled once, when the class loads, by
 * passing stored strings through one of three decoding helpers. intConstants must be filled before
 * the labels, because initLabels and all three helpers index into it. render adds the rows to the
 * panel on each call and then hands drawing to OverlayPanel.
 */
package gg.normetro.saradomin.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.saradomin.SquireSaradomin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;

import alch.items.PrayerTracker;
import alch.items.NpcTracker;

public class SaraInfoBox extends OverlayPanel {
    private final SquireSaradomin plugin;
    private final NpcTracker npcTracker;
    private final TaskManager taskManager;
    private final PrayerTracker prayerTracker;

    @Inject
    public SaraInfoBox(SquireSaradomin plugin, NpcTracker npcTracker, PrayerTracker prayerTracker) {
        this.plugin = plugin;
        this.npcTracker = npcTracker;
        this.prayerTracker = prayerTracker;
        // The manager is taken once, in the constructor, so the overlay keeps using whichever
        // TaskManager the plugin returned at that moment.
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null draws nothing for this frame and adds no rows.
        if (plugin.isPaintDisabled()) return null;
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(labels[0]).build());

        // The label indices used by render, 0 to 5, match the six slots that initLabels fills.
        panelComponent.getChildren().add(LineComponent.builder().left(labels[1]).right(String.valueOf(npcTracker.getDespawnCount())).build());

        panelComponent.getChildren().add(LineComponent.builder().left(labels[2]).right(String.valueOf(npcTracker.getMinionCount())).build());

        panelComponent.getChildren().add(LineComponent.builder().left(labels[3]).right(String.valueOf(npcTracker.getUptime())).build());

        panelComponent.getChildren().add(LineComponent.builder().left(labels[4]).right(taskManager.getCurrentTask()).build());

        // The value shown is the flag from SquireSaradomin, which onStart sets to false.
        panelComponent.getChildren().add(LineComponent.builder().left(labels[5]).right(String.valueOf(plugin.isEnabled())).build());
        return super.render(graphics);
    }


    // Static initializer
    static {
        // The order of these two calls matters. initLabels and the decoders read intConstants, so
        // calling them first would hit a null array and fail while the class loads.
        initIntConstants();
        initLabels();
    }

    // Utility method for XOR decoding with Base64 (handles non-ASCII characters)
    private static String xorDecode(String base64EncodedInput, String key) {
        // The Base64 bytes are first read as UTF-8 text, so the XOR is applied to chars rather
        // than raw bytes.
        String input = new String(Base64.getDecoder().decode(base64EncodedInput.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decodedString = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // i and j both start at intConstants[1], which is 0, and advance together, so the key char
        // used is the position modulo the key length. For example, with a three-char key, position
        // 4 uses key char 1.
        for (int i = intConstants[1], j = intConstants[1]; lessThan(i, input.toCharArray().length); i++, j++) {
            decodedString.append((char) (input.toCharArray()[i] ^ keyChars[j % keyChars.length]));
        }
        return String.valueOf(decodedString);
    }

    // Utility method for DES decryption with Base64 (handles non-ASCII characters)
    private static String decryptDes(String encrypted, String key) {
        try {
            // The key text is hashed, and the start of the digest becomes the DES key.
            // Arrays.copyOf pads with zero bytes if the digest is shorter than the requested
            // length.
            MessageDigest digester = MessageDigest.getInstance("");
            byte[] rawKey = digester.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] desKey = Arrays.copyOf(rawKey, intConstants[8]); // DES key length is 8 bytes
            SecretKeySpec keySpec = new SecretKeySpec(desKey, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // intConstants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(intConstants[3], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Utility method for block cipher decryption with Base64 (handles non-ASCII characters)
    private static String decryptBase64Cipher(String encrypted, String key) {
        try {
            MessageDigest digester = MessageDigest.getInstance("");
            byte[] rawKey = digester.digest(key.getBytes(StandardCharsets.UTF_8));
            // Unlike decryptDes, this method uses the whole digest as the key, without cutting it
            // down.
            SecretKeySpec keySpec = new SecretKeySpec(rawKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], keySpec);
            byte[] decodedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Initialization methods for integer constants and labels
    private static void initIntConstants() {
        // The array holds nine entries, indexed 0 to 8. Entries 2, 3 and 4 come from string
        // lengths, giving 1, 2 and 3.
        intConstants = new int[9];
        intConstants[0] = 10;
        intConstants[1] = 0;
        intConstants[2] = " ".length();
        intConstants[3] = "  ".length();
        intConstants[4] = "   ".length();
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 8;
    }

    /**
     * A plain less-than test, used only as the loop bound in xorDecode.
     */
    private static boolean lessThan(int n, int n2) {
        return n < n2;
    }

    private static void initLabels() {
        // intConstants[7] is 6, so there are six slots. Their indices, 0 to 5, come from
        // intConstants[1] through intConstants[6].
        labels = new String[intConstants[7]];
        labels[intConstants[1]] = xorDecode("", "");
        labels[intConstants[2]] = decryptDes("", "");
        labels[intConstants[3]] = xorDecode("", "");
        labels[intConstants[4]] = xorDecode("", "");
        labels[intConstants[5]] = decryptDes("", "");
        labels[intConstants[6]] = decryptBase64Cipher("", "");
    }

    /**
     * Both arrays are static, so every SaraInfoBox instance shares them, and they are filled once
     * per class load.
     */
    private static String[] labels;
    private static int[] intConstants;
}
