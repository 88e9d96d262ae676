package alch.items;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Flicking prayers", priority = 25)
public class FlickPrayersTask extends Task {

	private final SquireSaraConfig saraConfig;
	private final PrayerTracker prayerTracker;
	private final NpcTracker npcTracker;

	private static int[] numbers =
	{
		(0x30 ^ 0x28)
		& ~(0x2E ^ 0x36)
		& ~((0x89 ^ 0xA9)
			& ~(0x13 ^ 0x33)),
		" ".length(),
	};

	@Inject
	public FlickPrayersTask(NpcTracker npcTracker, PrayerTracker prayerTracker, SquireSaraConfig saraConfig) {
		this.npcTracker = npcTracker;
		this.prayerTracker = prayerTracker;
		this.saraConfig = saraConfig;
	}

	@Override
	public boolean run() {
		if ((npcTracker.isTrackedNpcAlive()) ? ((numbers[0]
			!= 0)) : (!(numbers[0]
				!= 0))) {
			return numbers[0]
				!= 0;
		}

		Prayer prayer = prayerTracker.getPrayerAt(numbers[0],
			npcTracker.isTrackedNpcAlive());
		Prayer second = prayerTracker.getPrayerAt(numbers[1],
			npcTracker.isTrackedNpcAlive());

		Prayer[] prayers = saraConfig.rangePrayer().getPrayers();

		List<Prayer> flickedPrayers = new ArrayList<Prayer>(List.of(prayers));

		flickedPrayers.add(second);

		if (!((((prayer) != (null)) ? ((!(numbers[0]
			!= 0))) : ((numbers[0]
				!= 0))) || ((((prayer) != (second)) ? ((numbers[0]
					!= 0)) : (!(numbers[0]
						!= 0)))) || ((Prayers.isEnabled(prayer)) ? ((!(numbers[0]
							!= 0))) : ((numbers[0]
								!= 0))))) {
			Widget widget = Widgets.get(prayer.getWidgetInfo());
			WidgetPackets.widgetFirstOption(widget);
		}

		boolean activated = this.activatePrayers(flickedPrayers, numbers[0]
			!= 0);

		if (activated) {
			sleep(numbers[1]);
		}

		this.activatePrayers(flickedPrayers, numbers[1]
			!= 0);
		return numbers[1]
			!= 0;
	}

	private boolean activatePrayers(List<Prayer> prayers, boolean shouldActivate) {
		boolean anyActivated = numbers[0]
			!= 0;

		for (Prayer prayer : prayers) {
			if ((prayer == Prayer.PROTECT_ITEM) ? ((!(numbers[0]
				!= 0))) : ((numbers[0]
					!= 0))) {
				continue;
			}

			if (!(!((Prayers.isEnabled(prayer)) ? ((numbers[0]
				!= 0)) : (!(numbers[0]
					!= 0)))) && !shouldActivate) {
				if ((Prayers.isEnabled(prayer)) ? ((numbers[0]
					!= 0)) : (!(numbers[0]
						!= 0))) {
					anyActivated = (!(numbers[0]
						!= 0)) ? (!(numbers[0]
							!= 0)) : ((numbers[0]
								!= 0));
				}
				continue;
			}

			Widget widget = Widgets.get(prayer.getWidgetInfo());

			if ((widget == null) ? (!(numbers[0]
				!= 0)) : ((numbers[0]
					!= 0))) {
				continue;
			}

			WidgetPackets.widgetFirstOption(widget);
		}

		return anyActivated;
	}

}
