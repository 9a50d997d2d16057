// Stand-in for ManasCore: a value that listeners may change.
package io.github.manasmods.manascore.network.api.util;

public final class Changeable<T> {
    private T value;

    private Changeable(T value) {
        this.value = value;
    }

    public static <T> Changeable<T> of(T value) {
        return new Changeable<>(value);
    }
}
