// Stand-in for the game: a level's random numbers.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
}
