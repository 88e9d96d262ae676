package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking stamina dose", priority = 8)
public class DrinkStaminaTask extends Task {

	private final NpcTracker npcTracker;
	private final MovementContext movement;
	private final TickTimer tickTimer;
	private static String[] strings = {decrypt("", ""), decrypt("", "")};

	private static int[] numbers =
	{
		"   ".length() & ("   ".length() ^ -" ".length()),
		30,
		"   ".length(),
		" ".length(),
		"  ".length(),
	};

	@Inject
	public DrinkStaminaTask(NpcTracker npcTracker, MovementContext movement, TickTimer tickTimer) {
		this.npcTracker = npcTracker;
		this.movement = movement;
		this.tickTimer = tickTimer;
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

		if (movement.getTarget() != null) {
			return numbers[0]
				!= 0;
		}

		if (!((Movement.getRunEnergy() < numbers[1]) ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0)))) {
			return numbers[0]
				!= 0;
		}

		if (Movement.isStaminaBoosted() ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0))) {
			return numbers[0]
				!= 0;
		}

		Item staminaPotion = Inventory.getFirst(item -> item.getName().startsWith(strings[numbers[3]]));

		if (staminaPotion == null || (!(tickTimer.isReady() ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0))))) {
			return numbers[0]
				!= 0;
		}

		staminaPotion.interact(strings[numbers[0]]);
		tickTimer.markFirst();
		sleep(numbers[2]);
		return numbers[3]
			!= 0;
	}

	private static String decrypt(String encryptedText, String secretKey) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest
				.getInstance("")
				.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
			return new String(cipher.doFinal(encryptedBytes), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

}
