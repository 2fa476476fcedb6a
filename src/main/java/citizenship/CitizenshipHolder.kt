/*
 * Citizenship event that carries a single Citizenship value.
 */
package citizenship

import citizenship.CitizenshipEvent as DomainGoalsRibHierarchy
import app.citizenship.Citizenship

class CitizenshipHolder(
    val citizenship: Citizenship,
) : DomainGoalsRibHierarchy()
