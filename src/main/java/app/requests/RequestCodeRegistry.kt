package app.requests

import android.os.Bundle

class RequestCodeRegistry(
	savedState: Bundle?) {

	val requestBits = 4
	@Suppress("UNCHECKED_CAST")
	val groupNames =
		savedState?.getSerializable("requestCodeRegistry") as? HashMap<Int, String> ?:
			HashMap<Int, String>()
	val initialShift = 4
	val requestMask = 15
	val groupMask = 65520

	fun map(groupName: String): Int {
		// Shifting by four leaves the low bits zero for request offsets; the result is cut to 16
		// bits.
		var requestCode = groupName.hashCode() shl initialShift and 0xffff
		// Step to the next code until it is free or already belongs to this group.
		while (requestCode in groupNames && groupNames[requestCode] != groupName) {
			requestCode = (requestCode + (1 shl initialShift)) and 0xffff
		}
		groupNames[requestCode] = groupName
		return requestCode
	}
}
