// Stand-in for Tensura: a player's data.
package io.github.manasmods.tensura.storage.player;

public interface ITensuraPlayer {
    void setDodgeCooldown(int ticks);

    void setPresenceSenseMode(int mode);

    void setAnalysisMode(int mode);

    void markDirty();
}
