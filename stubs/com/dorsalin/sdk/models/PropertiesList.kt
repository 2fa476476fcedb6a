// Stand-in for the Dorsalin analytics SDK's event properties (the SDK is served by no registry here).
package com.dorsalin.sdk.models

/** The properties of one event or customer, as given by the caller. */
data class PropertiesList(val properties: HashMap<String, Any>)
