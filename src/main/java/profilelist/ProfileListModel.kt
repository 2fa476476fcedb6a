/*
 * Holds the profiles handed to the view, exposing the given ArrayList through a List-typed
 * property; the same list instance is kept, not copied.
 */
package profilelist

import profile.list.ProfileItem as Profile

class ProfileListModel(profileList: ArrayList<Profile>) {
    val profiles: List<Profile> = profileList
}
