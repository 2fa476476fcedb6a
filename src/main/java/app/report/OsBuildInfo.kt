/*
 * Presents one OS build property as a BuildInfoItem. The integer type picks the key and label
 * passed to the super constructor and the OsBuildRawData field that toString() reports. One
 * constructor takes a String value for the scalar properties, and the other takes a List value for
 * the codec and security-provider lists.
 */
package app.report

import codec.CodecInfo
import info.BuildInfoItem
import info.StabilityLevel

internal class OsBuildInfo : BuildInfoItem {

    val type: Int
    val rawData: OsBuildRawData

    /**
     * Fingerprint (type 3) is the only type passing 1 and 2 as the first two super arguments;
     * every other type passes 2 and null.
     */
    constructor(rawData: OsBuildRawData, valueProvider: String, type: Int) : super(
        if (type == 3) 1 else 2,
        if (type == 3) 2 else null,
        StabilityLevel.OPTIMAL,
        when (type) {
            2 -> "encryptionStatus"
            3 -> "fingerprint"
            4 -> "kernelVersion"
            5 -> "sdkVersion"
            else -> "androidVersion"
        },
        when (type) {
            2 -> "Encryption status"
            3 -> "Fingerprint"
            4 -> "Kernel version"
            5 -> "SDK version"
            else -> "Android version"
        },
        valueProvider
    ) {

        this.type = type
        this.rawData = rawData

    }

    /**
     * Type 6 is labelled security providers; any other type given here is labelled as the codecs
     * list.
     */
    constructor(rawData: OsBuildRawData, valueProvider: List<*>, type: Int) : super(
        2,
        null,
        StabilityLevel.OPTIMAL,
        if (type == 6) "securityProviders" else "codecsList",
        if (type == 6) "Security providers" else "Codecs list",
        valueProvider
    ) {

        this.type = type
        this.rawData = rawData

    }

    /**
     * Reads from rawData, not from the value handed to the constructor.
     */
    override fun toString() =
        when (type) {
            0 -> rawData.androidVersion
            1 -> {

                // Each codec becomes its name followed by its features, all with no separator;
                // codec "c" with features ["a","b"] gives "cab".
                rawData.codecList.joinToString("") {

                    it as CodecInfo
                    "${it.name}${it.features.joinToString("") { str -> str }}"

                }

            }
            2 -> rawData.encryptionStatus
            3 -> rawData.fingerprint
            4 -> rawData.kernelVersion
            5 -> rawData.sdkVersion
            else -> {

                // Reached for every type not in 0..5, such as 6; pair ("p","1") becomes "p1", and
                // entries are concatenated with nothing between them.
                rawData.securityProvidersData.joinToString("") {

                    it as Pair<*, *>
                    "${it.first}${it.second}"

                }

            }
        }

}
