/*
 * Marks an AbstractEntity subclass as Serializable, adding no members.
 */
package app.shared;

import app.base.AbstractEntity;

import java.io.Serializable;

public class SerializableHolder extends AbstractEntity
        implements Serializable
{
}
