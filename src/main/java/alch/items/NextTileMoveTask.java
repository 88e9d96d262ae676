/*
 * Walks the player point by point along the route given by the movement context, but only while
 * the tracked NPC is alive inside the tracked area. Event handlers keep two pieces of shared state
 * that run reads on each call: blocked is cleared by a matching NPC spawn or chat text, and
 * lastMoveTick is set by the local player's animation or by a chat message. run returns false to
 * skip, or true after walking or pausing. After the player leaves the area, run first walks back
 * onto the next point before stepping normally again.
 */
package alch.items;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Moving to next tile", priority = 9, register = true)
@Singleton
public class NextTileMoveTask extends Task
{
    /**
     * Match texts, filled once in the static block: index 0 is compared with spawned NPC names,
     * and indexes 1 and 2 are searched for in chat messages.
     */
    private static final String[] STRINGS;

    static
    {
        STRINGS = new String[3];
        STRINGS[0] = decryptAes("", "");
        STRINGS[1] = decryptAes("", "");
        STRINGS[2] = decodeXor("", "");
    }

    private final NpcTracker npcTracker;
    private final MovementContext movement;

    // set after a hop; cleared by a matching NPC spawn or chat message
    private boolean blocked = true;

    // set while tracking is inactive, makes the next run walk to the next point
    private boolean wasStuck = false;

    // tick of the last tracked animation, -1 if none
    private int lastMoveTick = -1;

    @Inject
    public NextTileMoveTask(NpcTracker npcTracker, MovementContext movement)
    {
        this.npcTracker = npcTracker;
        this.movement = movement;
    }

    @Subscribe
    public void onChatMessage(ChatMessage message)
    {
        if (message.getMessage().contains(STRINGS[1]))
        {
            // Setting the tick three ahead keeps run's staleness check (current tick minus this
            // value greater than one) false until at least five ticks later; at tick 50 this
            // stores 53, and the check first holds at tick 55.
            lastMoveTick = Static.getClient().getTickCount() + 3;
        }
        if (message.getMessage().contains(STRINGS[2]))
        {
            blocked = false;
        }
    }

    @Subscribe
    public void onNpcSpawned(NpcSpawned spawned)
    {
        if (!spawned.getNpc().getName().equals(STRINGS[0]))
        {
            return;
        }
        blocked = false;
    }

    @Subscribe
    public void onAnimationChanged(AnimationChanged changed)
    {
        // This compares references, so only the local player's own animation changes count.
        if (changed.getActor() != Players.getLocal())
        {
            return;
        }
        if (changed.getActor().getAnimation() == 426)
        {
            lastMoveTick = Static.getClient().getTickCount();
        }
    }

    @Override
    public boolean run()
    {
        if (!npcTracker.isPlayerInArea())
        {
            // Leaving the area sets recovery state: wasStuck makes a later run walk to the next
            // point first, and blocked stops the pause branch until an event clears it.
            wasStuck = true;
            blocked = true;
            return false;
        }

        if (!npcTracker.isTrackedNpcAlive())
        {
            return false;
        }
        WorldPoint nextPoint = movement.getNextPoint();

        // walk to the next point when not standing on it after tracking was inactive
        if (wasStuck && !nextPoint.equals(Players.getLocal().getWorldLocation()))
        {
            blocked = true;
            Movement.walkTo(nextPoint);
            return true;
        }

        RegionPoint movePoint = movement.getNextRegionPoint();
        if (movePoint == null)
        {
            return false;
        }

        if (Players.getLocal().getInteracting() == null && movement.shouldWait())
        {
            return false;
        }

        WorldPoint point = MovementContext.toWorldPoint(movePoint);
        if (point == null)
        {
            return false;
        }

        int currentTick = Static.getClient().getTickCount();
        boolean farFromTarget = npcTracker.getTrackedNpc().getLocation().distanceTo(Players.getLocal()) > 3;
        // Stale means the last tracked move was more than one tick ago and the NPC is over three
        // tiles away. For example, lastMoveTick 100 at tick 102 with distance 5 is stale, while
        // lastMoveTick -1 never is.
        boolean moveIsStale = currentTick - this.lastMoveTick > 1 && this.lastMoveTick != -1 && farFromTarget;

        if (moveIsStale && movement.shouldWait())
        {
            return false;
        }

        // Once an event has cleared blocked and the interval is ready, this call pauses instead of
        // walking and sets blocked again, so each clearing event gives at most one pause.
        if (MovementContext.isIntervalReady() && !blocked)
        {
            blocked = true;
            sleep(4);
            return true;
        }

        // Recovery state ends only on a call that reaches the walk while blocked is still set.
        if (blocked && wasStuck)
        {
            wasStuck = false;
        }

        Movement.walkTo(point);
        sleep(1);
        return true;
    }

    /**
     * Hashes the key and uses the digest as the cipher key, then decrypts the Base64 text; any
     * failure prints the stack trace and returns null.
     */
    private static String decryptAes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each character with the key character at the same index
     * modulo the key length, so with a key of length 3, characters 0, 1, 2, 3 use key characters
     * 0, 1, 2, 0.
     */
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
