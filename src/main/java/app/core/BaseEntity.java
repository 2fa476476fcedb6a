/*
 * Abstract RibBuilder subtype that adds no members, leaving everything to RibBuilder and
 * subclasses.
 */
package app.core;

import app.payload.RibBuilder;

public abstract class BaseEntity extends RibBuilder {
}
