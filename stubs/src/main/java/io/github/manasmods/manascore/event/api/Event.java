// Stand-in for ManasCore's events: listeners registered on an event; its invoker calls each in turn.
package io.github.manasmods.manascore.event.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public final class Event {
    private final List<Listener> listeners = new ArrayList<>();

    public interface Listener {
        void on(LivingEntity entity);
    }

    public void register(Listener listener) {
        listeners.add(listener);
    }

    public Dispatcher invoker() {
        return new Dispatcher();
    }

    public final class Dispatcher implements Listener {
        @Override
        public void on(LivingEntity entity) {
            listeners.forEach(listener -> listener.on(entity));
        }
    }
}
