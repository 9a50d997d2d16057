// Stand-in for Tensura: an entity's existence data.
package io.github.manasmods.tensura.storage.ep;

public interface IExistence {
    int getSleepModeTime();

    void setSleepModeTime(int ticks);

    void setSpiritualForm(boolean spiritualForm);

    void markDirty();
}
