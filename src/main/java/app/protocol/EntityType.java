package app.protocol;

import x8.j;

public enum EntityType {
    @j(name = "user")
    User,

    @j(name = "contact")
    Contact,

    Unknown
}
