/*
 * Another EntityHandler over Any, separate by type from the listener and handler.
 */
package app.data

interface ObjectObserver : EntityHandler<Any>
