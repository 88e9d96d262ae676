package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking range potion")
public class DrinkRangePotionTask extends Task
{
    private final NpcTracker npcTracker;

	@Inject
	public DrinkRangePotionTask(NpcTracker npcTracker)
	{
		this.npcTracker = npcTracker;
	}

	@Override
	public boolean run()
	{
		if (!npcTracker.isPlayerInArea() || npcTracker.isTrackedNpcDying())
			return false;

		// Drinks only once 20 or fewer ticks remain.
		if (npcTracker.getRemainingTicks() > 20)
		    return false;
		
		if (npcTracker.getTrackedNpc() != null && npcTracker.getTrackedNpc().isAlive())
		    return false;

		// Item names are lowercased before matching either of the two fragments.
		Item rangingPotion = Inventory.getFirst(item -> item.getName().toLowerCase().contains(decryptBlowfish("MYoOnJKTm40=", "ueuUF")) || item.getName().toLowerCase().contains(decryptBlowfish("ClMuF8O0Zhk=", "NhKrs")));
		if (rangingPotion == null)
			return false;

		// Skips while Ranged is boosted more than 6 above base, e.g. base 99 at 106 skips, at 105
		// drinks.
		if (Skills.getBoostedLevel(Skill.RANGED) - Skills.getLevel(Skill.RANGED) > 6)
			return false;

		rangingPotion.interact(decryptDes("2AcQ8SDEA/c=", "CyYgb"));
		return true;
	}
	/**
	 * Key is the full 16-byte MD5 of the secret. Prints the stack
	 * trace and returns null on any failure.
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
	 * Key is the first 8 bytes of the MD5 of the secret. Base64 in, UTF-8 out, null on any
	 * failure.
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
