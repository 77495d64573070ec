/*
 * Services are keyed by the interface's class name in a concurrent map. Registering twice under
 * one interface replaces the first service, and lookups from any thread see the latest one.
 */
package com.yb.basic.util

import java.util.concurrent.ConcurrentHashMap

/**
 * The registry of the services one module offers another: the app registers an implementation
 * under its interface, and the *Locator functions look it up by that interface.
 */
object ServiceLocator {
    private val services = ConcurrentHashMap<String, Any>()

    /**
     * Register before getService is called for this interface, or that call throws.
     */
    fun <T : Any> registerService(clazz: Class<T>, service: T) {
        services[clazz.name] = service
    }

    /** The service registered under this interface's name, or null when there is none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> getServiceByName(clazz: Class<T>): T? = services[clazz.name] as T?

    /** The service registered under this interface; throws when none is registered yet. */
    fun <T> getService(clazz: Class<T>): T =
        getServiceByName(clazz) ?: throw IllegalStateException("No service registered for ${clazz.name}")
}
