package api

/**
 * Extra ad events (an advertised app's download) that a caller may pass along with an ad.
 */
interface AdxEventListener
