// Stand-in for the host client (the real one is not served by any registry): loads the plugin as the host does,
// then runs it on a small scene in the boss room and prints what it does on each tick.
package example;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.saradomin.SquireSaradomin;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public final class ExampleHost
{
	public final Client client;
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireSaradomin plugin = new SquireSaradomin();
	public final Injector injector;

	private ExampleHost(Client client)
	{
		this.client = client;
		Static.setClient(client);
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
		});
		// the plugin is bound to its instance and installed as a module, which injects it
		injector = parent.createChildInjector(binder -> binder.bind(SquireSaradomin.class).toInstance(plugin), plugin);
	}

	// Loads and starts the plugin on the scene, as the host does.
	public static ExampleHost load(Client client)
	{
		ExampleHost host = new ExampleHost(client);
		host.plugin.startUp();
		return host;
	}

	public void tick()
	{
		client.advanceTick();
		eventBus.post(new GameTick());
	}

	public static void main(String[] args) throws IOException
	{
		Client client = new Client();
		client.mapRegions = new int[]{11602};
		client.localPlayer.location = new WorldPoint(2892, 5268, 0);
		client.levels.put(Skill.HITPOINTS, 99);
		client.levels.put(Skill.MAGIC, 94);
		client.runEnabled = true;
		// the boss's name meets the hidden name table, which yields an empty string here
		NPC boss = new NPC(2205, "", new WorldPoint(2896, 5274, 0));
		client.npcs.add(boss);
		client.npcs.add(new NPC(2206, "Starlight", new WorldPoint(2890, 5275, 0)));
		client.npcs.add(new NPC(2207, "Growler", new WorldPoint(2900, 5272, 0)));
		client.npcs.add(new NPC(2208, "Bree", new WorldPoint(2898, 5270, 0)));
		client.groundItems.add(new TileItem(1249, "", 1, new WorldPoint(2894, 5266, 0)));
		client.inventory.add(new Item(385, "Shark", 1));

		ExampleHost host = load(client);
		host.eventBus.post(new NpcSpawned(boss));
		for (int i = 1; i <= 12; i++)
		{
			if (i == 9)
			{
				boss.dead = true;
				System.out.println("-- the boss dies");
			}
			int before = client.actions.size();
			host.tick();
			List<String> actions = client.actions.subList(before, client.actions.size());
			System.out.println("tick " + client.getTickCount() + ": " + host.plugin.getManager().getCurrentTask() + " " + actions);
		}

		BufferedImage image = new BufferedImage(240, 130, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		graphics.setColor(Color.DARK_GRAY);
		graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
		host.overlayManager.overlays.forEach(overlay -> overlay.render(graphics));
		graphics.dispose();
		File file = new File("target/overlay.png");
		file.getParentFile().mkdirs();
		ImageIO.write(image, "png", file);
		System.out.println("overlay: " + file.getAbsolutePath());
	}
}
