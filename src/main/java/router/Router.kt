/*
 * Thin layer over DRouter: register stores services under class and alias and pages under a path,
 * service and build make request objects, and get and navigation look them up.
 */
package router

import android.app.Activity
import android.content.Intent
import com.didi.drouter.api.DRouter
import com.didi.drouter.router.IRouterHandler
import com.didi.drouter.store.RouterKey
import com.didi.drouter.store.ServiceKey

/**
 * The ad module's way to DRouter: services by interface and name, pages by path. DRouter's
 * generated tables don't exist in this build, so services and pages are registered at run time.
 */
object Router {
    /**
     * The empty alias matches services registered with the name "".
     */
    fun <T> service(clazz: Class<T>) = ServiceRequest(clazz, "")

    fun build(path: String) = PageRequest(path)

    fun <T> register(clazz: Class<T>, name: String, service: T) {
        DRouter.register(ServiceKey.build(clazz).setAlias(name), service)
    }

    /** The page at path starts the activity, from the request's context or the application. */
    fun registerPage(path: String, activity: Class<out Activity>) {
        DRouter.register(RouterKey.build(path), IRouterHandler { request, _ ->
            val context = request.context
            val intent = Intent(context, activity)
            // Started from a non-activity context such as the application, an activity needs
            // NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        })
    }

    class ServiceRequest<T>(private val clazz: Class<T>, private val name: String) {
        /**
         * Returns a new request; this one keeps its own name.
         */
        fun named(name: String) = ServiceRequest(clazz, name)

        fun get(): T? = DRouter.build(clazz).setAlias(name).getService()
    }

    class PageRequest(private val path: String) {
        fun navigation() = DRouter.build(path).start()
    }
}
