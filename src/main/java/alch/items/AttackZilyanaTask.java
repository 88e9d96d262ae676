package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Attacking Zilyana", priority = 10)
public class AttackZilyanaTask extends Task {

	private final NpcTracker npcTracker;
	private final MovementContext movement;
	private static String[] strings;
	private static int[] numbers =
	{
		0,
		"   ".length(),
		" ".length(),
	};

	@Inject
	public AttackZilyanaTask(NpcTracker npcTracker, MovementContext movement) {
		this.npcTracker = npcTracker;
		this.movement = movement;
	}

	@Override
	public boolean run() {
		if ((npcTracker.isTrackedNpcAlive()) ? ((numbers[0]
			!= 0)) : (!(numbers[0]
				!= 0))) {
			return numbers[0]
				!= 0;
		}

		if (!((npcTracker.isTrackedNpcAlive()) ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0)))) {
			return numbers[0]
				!= 0;
		}

		if (((movement.isBusy()) ? (!(numbers[0]
			!= 0)) : ((numbers[0]
				!= 0)))) {
			return numbers[0]
				!= 0;
		}

		if (((Movement.isRunEnabled()) ? ((numbers[0]
			!= 0)) : (!(numbers[0]
				!= 0)))) {
			Movement.toggleRun();
		}

		if (((Players.getLocal().getInteracting()) != null) ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0))) {
			return numbers[0]
				!= 0;
		}

		npcTracker.getTrackedNpc().getNpc().interact(strings[numbers[0]]);
		sleep(numbers[1]);

		return numbers[2]
			!= 0;
	}

	private static void initStrings() {
		strings = new String[numbers[2]];
		strings[numbers[0]] = decodeXor("", "");
	}

	static {
		initStrings();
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

}
