/*
 * Holds a mutable name and field pair; both stay null unless passed in.
 */
package fieldpair

class FieldName  {
    var field: String? = null

    var name: String? = null

    constructor() {}
    constructor(name: String, field: String) {
        this.field = field
        this.name = name
    }
}
