/*
 * Singleton SessionState subclass; every reference shares the one object instance.
 */
package app.auth

object Completed : SessionState()
