package app.chat

data class ContactAttributes(
    val version: String, val device: String, val appName: String
){
    private val platform = "android"

    // platform is part of the hash, ahead of the constructor properties
    override fun hashCode(): Int {
        return ((platform.hashCode() * 31 + version.hashCode()) * 31 + device.hashCode()) * 31 + appName.hashCode()
    }

    /**
     * Includes the private device value; platform is written literally and matches the constant
     * field.
     */
    override fun toString(): String {
        return "ContactAttributes(platform=android, version=$version, device=$device, appName=$appName)"
    }
}
