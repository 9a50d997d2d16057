// Stand-in for the game: an inventory, here the names of the blocks put in it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

public class SimpleContainer {
    public final List<String> items = new ArrayList<>();
}
