/*
 * Model wrapping a single RequestSource strategy as a ModelBase value.
 */
package app.theme

import app.events.RequestSource
import app.model.ModelBase

class StrategyHolder(val strategy: RequestSource) : ModelBase()
