/*
 * Checks ServiceLocator lookups. A registered instance comes back as the same object, while an
 * unregistered interface gives null from getServiceByName and an IllegalStateException from
 * getService.
 */
package com.yb.basic.util

import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

class ServiceLocatorTest {
    interface Greeter
    interface Unregistered

    @Test
    fun findsTheRegisteredServiceAndRefusesAnUnregisteredOne() {
        val greeter = object : Greeter {}
        ServiceLocator.registerService(Greeter::class.java, greeter)
        assertSame(greeter, ServiceLocator.getService(Greeter::class.java))

        assertNull(ServiceLocator.getServiceByName(Unregistered::class.java))
        assertThrows(IllegalStateException::class.java) { ServiceLocator.getService(Unregistered::class.java) }
    }
}
