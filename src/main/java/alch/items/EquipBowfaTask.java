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
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping Bowfa")
public class EquipBowfaTask extends Task
{
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

	@Inject
	public EquipBowfaTask(SquireSaraConfig config, NpcTracker npcTracker)
	{
		this.config = config;
        this.npcTracker = npcTracker;
	}

	@Override
	public boolean run()
	{
		// Runs only when useBlowpipe is enabled.
		if (!config.useBlowpipe())
			return false;

		// Holds off while a live target is nearby and more than 10 ticks remain.
		if (npcTracker.isLivingMinionNearby() && !npcTracker.isTrackedNpcDying() && npcTracker.getRemainingTicks() > 10)
			return false;
		
		if (npcTracker.getTrackedNpc() != null && npcTracker.getTrackedNpc().isAlive())
		    return false;
		
		// Matching here is case-sensitive, unlike the lowercased potion match.
		Item bowfa = Inventory.getFirst(item -> item.getName().contains(decryptDes("f/hPSsyzgl6kTETFi0VSEg==", "fwrYN")));
		if (bowfa != null)
		{
			// Returns true only after an interaction; no matching item gives false.
			bowfa.interact(decryptBlowfish("6Hh4ChGZbB8=", "rYmhT"));
			return true;
		}
		return false;
	}
	/**
	 * Full 16-byte MD5 of the secret as key. Null on any failure.
	 */
	private static String decryptBlowfish(String strToDecrypt, String secret){
		try {
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * DES key is the MD5 truncated to 8 bytes. Null on any failure.
	 */
	private static String decryptDes(String strToDecrypt, String secret){
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digestOfPassword = md.digest(secret.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);
			SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
