package app.banner

import java.util.ArrayList

class BannerInfo {

    var title = ""

    var text = ""

    val type = BannerType.ERROR

    /**
     * Empty and read-only through this type, so setActions hides the buttons row.
     */
    val actions: Collection<BannerAction> = ArrayList()

    var visible = true
}
