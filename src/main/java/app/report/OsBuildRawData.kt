/*
 * Holds the raw OS build values OsBuildInfo reads, one field per item type, including codec and
 * security-provider string pairs.
 */
package app.report

import codec.CodecInfo
import common.ContextUtils

internal data class OsBuildRawData(
    val fingerprint: String,
    val androidVersion: String,
    val sdkVersion: String,
    val kernelVersion: String,
    val codecList: List<CodecInfo>,
    val encryptionStatus: String,
    val securityProvidersData: List<Pair<String, String>>
) : ContextUtils()
