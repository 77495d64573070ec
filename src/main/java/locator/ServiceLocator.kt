/*
 * Registry mapping an interface's class to a factory, shared across threads through a concurrent
 * map.
 */
package locator

import java.util.concurrent.ConcurrentHashMap

/**
 * Factories registered per interface; an interface with none gets a factory that creates null,
 * so callers fall back to their default implementation.
 */
object ServiceLocator {
    fun interface Factory {
        fun create(vararg args: Any?): Any?
    }

    private val factories = ConcurrentHashMap<Class<*>, Factory>()

    fun register(clazz: Class<*>, factory: Factory) {
        // A later register for the same class replaces the earlier factory.
        factories[clazz] = factory
    }

    fun factoryFor(clazz: Class<*>): Factory = factories[clazz] ?: Factory { null }
}
