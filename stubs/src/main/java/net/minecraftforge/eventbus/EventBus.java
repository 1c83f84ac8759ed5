// Stand-in for Forge's event bus: delivers a posted event to the listeners of its type.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
    /** type is null for a lambda given to addListener, whose event type is learnt by delivering. */
    private record Listener(Class<?> type, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        listeners.add(new Listener(null, (Consumer<Event>) listener));
    }

    /** Registers the static @SubscribeEvent methods of a class. */
    public void register(Object target) {
        for (Method method : ((Class<?>) target).getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(new Listener(method.getParameterTypes()[0], event -> invoke(method, event)));
            }
        }
    }

    public boolean post(Event event) {
        for (Listener listener : listeners) {
            if (listener.type == null) {
                deliver(listener.consumer, event);
            } else if (listener.type.isInstance(event)) {
                listener.consumer.accept(event);
            }
        }
        return false;
    }

    /**
     * A lambda for another event type fails its cast before any of its code runs, so the cast
     * error is raised right here (its own frame is hidden); an error from deeper inside a
     * listener is passed on.
     */
    private static void deliver(Consumer<Event> consumer, Event event) {
        try {
            consumer.accept(event);
        } catch (ClassCastException e) {
            StackTraceElement top = e.getStackTrace()[0];
            boolean wrongType = top.getClassName().contains("$$Lambda") || (top.getClassName().equals(EventBus.class.getName()) && top.getMethodName().equals("deliver"));
            if (!wrongType) throw e;
        }
    }

    private static void invoke(Method method, Event event) {
        try {
            method.invoke(null, event);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
