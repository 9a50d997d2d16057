// Stand-in for the game: a named tag; a fluid tag matches the blocks of that name.
package net.minecraft.tags;

public record TagKey<T>(String location) {
}
