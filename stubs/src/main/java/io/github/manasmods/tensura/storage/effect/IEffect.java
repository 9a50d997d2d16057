// Stand-in for Tensura: an entity's effect data.
package io.github.manasmods.tensura.storage.effect;

public interface IEffect {
    void setIgnorePainNull(boolean ignorePainNull);

    float getSeveranceAmount();

    void setSeveranceAmount(float amount);

    void markDirty();
}
