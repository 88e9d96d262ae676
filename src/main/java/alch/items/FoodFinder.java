package alch.items;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

public class FoodFinder {
    public final HashMap<String, Integer> foodValues = new AlchValueTable(this);


    public Item findFoodItem() {
        // The missing-health check is inside the filter, so at full health nothing matches and
        // null is returned.
        List<Item> foodItems = Inventory.getAll(item -> foodValues.containsKey(item.getName()) && Combat.getMissingHealth() > 0);

        Item selectedFoodItem = null;

        if (!foodItems.isEmpty()) {
            // Picks the smallest table value; ties keep the earlier inventory item.
            selectedFoodItem = foodItems.stream()
                .min(Comparator.comparingInt(item -> foodValues.get(item.getName())))
                .orElse(null);
        }

        return selectedFoodItem;
    }

    /**
     * Hands out the live map itself.
     */
    public HashMap<String, Integer> getFoodValues() {
        return foodValues;
    }
}
