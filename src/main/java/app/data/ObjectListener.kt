/*
 * Same contract as ObjectHandler: an EntityHandler over any non-null object.
 */
package app.data

interface ObjectListener : EntityHandler<Any>
