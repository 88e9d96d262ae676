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
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
    name = "Casting B2P",
    priority = 6
)
public class BonesToPeachesTask extends Task {

    private final NpcTracker npcTracker;

    @Inject
    public BonesToPeachesTask(NpcTracker npcTracker) {
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if(!(npcTracker.isPlayerInArea() && !npcTracker.isTrackedNpcAlive())) {
            return false;
        }

        if(npcTracker.isLivingMinionNearby()) {
            return false;
        }

        // Don't cast without the required items
        if(!Inventory.contains(
            strings[0],
            strings[1]
        )) {
            return false;
        }

        // Don't cast while a matching ground item is nearby, there's room for it and enough ticks have passed
        if(!(TileItems.getNearest(t -> t.getName().toLowerCase().contains(strings[3])) != null
            && !Inventory.isFull() && npcTracker.getTicksSinceDespawn() > 12)) {

            Item slot = Inventory.getFirst(6926, 8015);
            if(slot != null) {
                slot.interact(strings[2]);
            } else {
                Magic.cast(SpellBook.Standard.BONES_TO_PEACHES);
            }
            sleep(4);
            return true;
        }

       return false;
    }

	private static int zero;
	private static int two;
	private static int one;
	private static int four;
	private static int three;
	private static int eight;
	private static String[] strings;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static String desDecrypt(String data, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").
				digest(key.getBytes(StandardCharsets.UTF_8)), eight), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(two, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}

		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}

	}

	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = zero;
		char[] chars = data.toCharArray();
		int length = chars.length;
		int i = zero;

		while (isLess(i, length))
		{
			char c = chars[i];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++i;
			"".length();
			if ("   ".length() < "  ".length())
			{
				return null;
			}
		}

		return String.valueOf(builder);
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static void initIntConstants()
	{
		zero = " ".length() & (" ".length() ^ -" ".length());
		two = "  ".length();
		one = " ".length();
		four = 22 ^ 18;
		three = "   ".length();
		eight = 34 ^ 42;
	}

	private static void initStringConstants()
	{
		strings = new String[four];
		strings[zero] = desDecrypt("", "");
		strings[one] = desDecrypt("", "");
		strings[two] = xorDecode("", "");
		strings[three] = xorDecode("", "");
	}

}
