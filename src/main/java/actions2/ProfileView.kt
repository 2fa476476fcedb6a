package actions2

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import profilelist.MessageType
import profilelist.ProfileListModel

/**
 * The profile menu's view: it shows a [ProfileListModel] and sends a [MessageType] for each tapped
 * element.
 */
interface ProfileView : ObservableSource<MessageType>, Consumer<ProfileListModel>
