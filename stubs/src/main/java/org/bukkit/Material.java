// Stand-in for Bukkit's Material: the 1.12 items this project's menus and kits use, with their legacy ids.
package org.bukkit;

public enum Material {
    /**
     * STICK and most real materials are missing here.
     */
    AIR(0), STONE(1), LOG(17), TORCH(50), CHEST(54), STAINED_GLASS_PANE(160), BARRIER(166),
    BOW(261), ARROW(262), COAL(263), DIAMOND(264), IRON_INGOT(265), IRON_SWORD(267), DIAMOND_SWORD(276),
    BREAD(297), IRON_HELMET(306), IRON_CHESTPLATE(307), IRON_LEGGINGS(308), IRON_BOOTS(309),
    GOLDEN_APPLE(322), PAPER(339), WATCH(347), COOKED_BEEF(364);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }
}
