/*
 * Fixes EntityHandler to Any, so accept takes any non-null object.
 */
package app.data

interface ObjectHandler : EntityHandler<Any>
