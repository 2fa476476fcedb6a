package app.citizenship.flow

import citizenship.Citizenship

/**
 * <pre>
 * Событие выбора гражданства.
 * @property citizenship выбранное гражданство
 */
class CitizenshipChosen(val citizenship: Citizenship) : EventBase()
