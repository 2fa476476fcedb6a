/*
 * Save state; its payload decides whether the handler submits directly or calls the repository.
 */
package app.bankaccount.save

import app.model.ModelBase
import app.view.Toggle

data class State(val payload: Toggle) : ModelBase()
