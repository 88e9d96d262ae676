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
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 8)
public class EatFoodTask extends Task {

	private final NpcTracker npcTracker;
	private final MovementContext movement;
	private final TickTimer tickTimer;
	private final SquireSaraConfig saraConfig;
	private static String[] strings;
	private static int[] numbers =     {
		0,
		" ".length(),
		"  ".length(),
		"   ".length(),
		4,
		0x3E ^ 0x36,
	};

	@Inject
	public EatFoodTask(NpcTracker npcTracker, MovementContext movement, TickTimer tickTimer, SquireSaraConfig saraConfig) {
		this.npcTracker = npcTracker;
		this.movement = movement;
		this.tickTimer = tickTimer;
		this.saraConfig = saraConfig;
	}

	@Override
	public boolean run() {
		if ((npcTracker.isTrackedNpcAlive()) ? ((numbers[0] != 0)) : (!(numbers[0] != 0))) {
			return numbers[0] != 0;
		}

		if (((npcTracker.isTrackedNpcAlive()) ? ((!(numbers[0] != 0))) : ((numbers[0] != 0)))
				&& movement.getTarget() != null) {
			return numbers[0] != 0;
		}

		int eatFoodAt = saraConfig.eatFoodAt();

		if (Combat.getCurrentHealth() <= eatFoodAt && tickTimer.hasElapsedSinceBothMarks()) {
			Item food = Inventory.getFirst(item -> !item.getName().equals(strings[numbers[2]])
					&& ((item.hasAction(action -> strings[numbers[3]].equals(action))) ? (
						(numbers[1])) : (numbers[0]))
					!= 0);
			if (food == null) {
				food = Inventory.getFirst(strings[numbers[0]]);
			}
			if (food == null) {
				return noAction();
			}

			// Eat it
			food.interact(strings[numbers[1]]);

			tickTimer.markSecond();
			return numbers[1] != 0;
		}
		return numbers[0] != 0;
	}

	private static void initStrings() {
		strings = new String[numbers[4]];
		strings[numbers[0]] = decryptAes("", "");
		strings[numbers[1]] = decryptDes("", "");
		strings[numbers[2]] = decodeXor("", "");
		strings[numbers[3]] = decryptDes("", "");
	}

	static {
		initStrings();
	}

	private static String decryptAes(String encryptedText, String secretKey) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
				MessageDigest.getInstance("")
					.digest(secretKey.getBytes(StandardCharsets.UTF_8)),
				"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encryptedText, String secretKey) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(
				MessageDigest.getInstance("") // Get MessageDigest instance
					.digest(secretKey.getBytes(StandardCharsets.UTF_8)), numbers[5]),
				"DES");
			// Initialize Cipher for decryption
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			// Decrypt the data
			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

			// Convert decrypted bytes back to UTF-8 encoded string
			return new String(decryptedBytes, StandardCharsets.UTF_8);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String decodeXor(String encryptedText, String secretKey) {
		encryptedText = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decryptedText = new StringBuilder();
		char[] keyChars = secretKey.toCharArray();
		int keyIndex = numbers[0]; // Start with the first character in the key

		// Iterate over each character in the encrypted text
		for (char c : encryptedText.toCharArray()) {
			// Apply XOR with the corresponding character in the key
			decryptedText.append((char) (c ^ keyChars[keyIndex % keyChars.length]));

			keyIndex++; // Move to the next character in the key
		}

		return decryptedText.toString(); // Return the decrypted string
	}

	private boolean noAction() {
		return numbers[0] != 0;
	}

}
