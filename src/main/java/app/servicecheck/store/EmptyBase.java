/*
 * Final ModelBase subclass whose body is empty, adding nothing to its parent.
 */
package app.servicecheck.store;

import app.model.ModelBase;

public final class EmptyBase extends ModelBase { }
