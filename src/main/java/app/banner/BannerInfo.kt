package app.banner

import java.util.ArrayList

class BannerInfo {

    var title = ""

    var text = ""

    val type = BannerType.ERROR

    /**
     * Empty until the caller adds its actions; with none, setActions hides the buttons row.
     */
    val actions: MutableCollection<BannerAction> = ArrayList()

    var visible = true
}
