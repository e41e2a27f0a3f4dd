// Stand-in for Minecraft's FoodData.
package net.minecraft.world.food;

public class FoodData {
    private final String owner;
    private int foodLevel = 20;

    public FoodData(String owner) {
        this.owner = owner;
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    /**
     * Also prints the change; Minecraft only sets it.
     */
    public void setFoodLevel(int foodLevel) {
        System.out.println("[" + owner + "] food: " + this.foodLevel + " -> " + foodLevel);
        this.foodLevel = foodLevel;
    }
}
