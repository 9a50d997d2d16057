// Stand-in for Tensura's mixin on Level: makes every level an IMultipartLevel (the level already
// holds the members).
package io.github.manasmods.tensura.mixin;

import io.github.manasmods.tensura.world.subclass.IMultipartLevel;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(Level.class)
public abstract class MixinLevel implements IMultipartLevel {
}
