package model

/**
 * An installed app as the super red flow sees it: its label and package name. Two are equal when
 * both are, which is how a query tells newly installed apps from those already seen.
 */
data class AppInfo(val appName: CharSequence, val packageName: String)
