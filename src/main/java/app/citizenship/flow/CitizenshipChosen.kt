package app.citizenship.flow

import app.citizenship.Citizenship

/**
 * <pre>
 * Событие выбора гражданства.
 * @property citizenship выбранное гражданство
 */
class CitizenshipChosen(val citizenship: Citizenship) : EventBase()
