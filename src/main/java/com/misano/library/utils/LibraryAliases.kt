/*
 * Alternative names for ActivityStackManager and LibraryHelper; an alias is the same class, so
 * every name reaches the same single instance.
 */
package com.misano.library.utils

// The names later layers use for the activity stack, app state and library start-up.
typealias ActivityStack = ActivityStackManager
typealias ActivityUtils = ActivityStackManager
typealias AppManager = ActivityStackManager
typealias AppLifecycleTracker = ActivityStackManager
typealias AppStateManager = ActivityStackManager
typealias AppStateMonitor = ActivityStackManager
typealias LibraryUtils = LibraryHelper
