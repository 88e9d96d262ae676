package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
    name = "Consuming peaches",
    priority = 5,
    blocking = true
)
public class ConsumePeachesTask extends Task {
    private final NpcTracker npcTracker;
    private final TickTimer tickTimer;

    @Inject
    public ConsumePeachesTask(NpcTracker npcTracker, TickTimer tickTimer) {
        this.npcTracker = npcTracker;
        this.tickTimer = tickTimer;
    }

    @Override
    public boolean run() {
        if(!(npcTracker.isPlayerInArea() && !npcTracker.isTrackedNpcAlive())) {
            return false;
        }
        // Only eat when enough HP is missing and the timer has elapsed
        if(Combat.getMissingHealth() < 8 || !tickTimer.hasElapsedSinceBothMarks()) {
            return false;
        }

        if(npcTracker.isLivingMinionNearby()) {
            return false;
        }

        // Get the first matching item and consume it
        Item peach = Inventory.getFirst(i -> i.getName().toLowerCase().contains(strings[1]));
        if(isNull(peach)) {
            return false;
        }
        peach.interact(strings[0]);
        tickTimer.markSecond();

        return true;
    }

	private static int zero;
	private static int one;
	private static int two;
	private static String[] strings;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static String xorDecode(String data, String key)
	{
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)),
			StandardCharsets.UTF_8);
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
			if ((87 ^ 80 ^ "  ".length()) == ((74 + 76 - 10 + 12 ^ 43 + 10 - -16 + 88 ^ -" ".length())
				& (230 ^ 177 ^ (200 ^ 171) ^ -" ".length())))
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

	private static boolean isNull(Object value)
	{
		return value == null;
	}

	private static void initIntConstants()
	{
		zero = (98 ^ 81 ^ (17 ^ 22)) & (230 ^ 177 ^ (200 ^ 171) ^ -" ".length());
		one = " ".length();
		two = "  ".length();
	}

	private static void initStringConstants()
	{
		strings = new String[two];
		strings[zero] = xorDecode("", "");
		strings[one] = xorDecode("", "");
	}

}
