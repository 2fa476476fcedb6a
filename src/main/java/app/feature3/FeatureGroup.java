/*
 * Interface joining ChatEventSource, ActionsObservable and an RxJava Consumer, so implementers
 * must accept ConfirmUploadingPhotoScreenViewModel values.
 */
package app.feature3;

import ui.host.ChatEventSource;
import io.reactivex.functions.Consumer;
import app.observable.ActionsObservable;

public interface FeatureGroup extends ChatEventSource, Consumer<ConfirmUploadingPhotoScreenViewModel>, ActionsObservable {}
