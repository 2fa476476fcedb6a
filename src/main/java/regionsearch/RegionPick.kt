package regionsearch

import banking.MunicipalityInfo
import regioninput.RegionElement

/**
 * A row picked on the region search sheet as the region input hears it: a region becomes
 * [RegionFound] with its name and oktmo; the "no region found" row tells nothing (null).
 */
val RegionPick: (Any) -> RegionFound? = { row ->
    (row as? RegionElement)?.let { RegionFound(MunicipalityInfo(it.name, it.oktmo)) }
}
