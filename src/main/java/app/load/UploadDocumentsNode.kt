/*
 * Runs the document photo upload screen. On attach it restores the flow state or builds a fresh
 * one from the build payload, wraps it in a CyraDexStore, and binds the store's news plus five
 * external relays to six listeners. Each listener holds this node and its own index. The store
 * kept in feature is the state that every later call reads, so onRouteOpened, showInstructions,
 * getCitizenship and hasResidencePermit all need onAttach to have run. showInstructions picks a
 * title and picture-and-text rules from the document type, the photo source and a passport flag,
 * then shows them over the root activity.
 */
package app.load

import android.app.Activity
import android.content.res.Resources
import androidx.lifecycle.LifecycleRegistry
import app.bytes.ComponentFactoryProvider
import app.citizenship.Citizenship
import app.di.ServiceLocator
import app.cyradex.DocumentBootstrapper
import app.cyradex.CyraDexActor
import app.cyradex.FlowState as CyraDexState
import app.cyradex.CyraDexStore
import documents.DocumentType
import app.news.NewsConsumer
import app.download.BuildParams
import app.model.BaseNode
import app.model.BaseRib
import app.model.RootActivityHolder
import app.binder.createBinder as binderOf
import app.load.FileSelectorEventSink as UploadDocumentsNewsConsumer
import app.relay.ActionsRibNews as NewsRelay
import app.chat.util.createStateHolder
import app.backstack.Backstack
import uploaddoc.InstructionRule
import uploaddoc.UploadDocInstructionsView
import ru.selnotix.sol.R

/**
 * Node for the document photo upload flow. It owns one CyraDexStore, created in onAttach,
 * and routes six news sources to listeners built on this node.
 */
internal class UploadDocumentsNode(
  val backstack: Backstack,
  val uploadPhotoOfDocsScreenNewsObservable: NewsRelay,
  val fileSelectorNewsObservable: NewsRelay,
  val cameraNewsObservable: NewsRelay,
  val photoPreviewScreenNewsObservable: NewsRelay,
  val confirmUploadingPhotoScreenNewsObservable: NewsRelay,
  val ribNewsConsumer: NewsConsumer,
  val uploadConsumer: NewsRelay,
  val buildParams: BuildParams,
  val onboardingComponentFactoryProvider: ComponentFactoryProvider
) : BaseRib(buildParams) {

  /**
   * Assigned once in init. Its resources feed the actor, and it hosts the instructions view.
   */
  val activity: Activity

  /**
   * Each of the six listeners gets this node and a distinct index from 0 to 5. In onAttach, index
   * 0 is bound to the store's own news and the other five to the relays passed to the constructor.
   */
  val featureNewsListener = UploadDocumentsNewsConsumer(this, 0)

  /**
   * Index 1, bound in onAttach to uploadPhotoOfDocsScreenNewsObservable.
   */
  val uploadPhotoOfDocsListener = UploadDocumentsNewsConsumer(this, 1)

  /**
   * Index 2, bound to fileSelectorNewsObservable.
   */
  val fileSelectorListener = UploadDocumentsNewsConsumer(this, 2)

  /**
   * Index 3, bound to cameraNewsObservable.
   */
  val cameraListener = UploadDocumentsNewsConsumer(this, 3)

  /**
   * Index 4, bound to photoPreviewScreenNewsObservable.
   */
  val photoPreviewListener = UploadDocumentsNewsConsumer(this, 4)

  /**
   * Index 5, bound to confirmUploadingPhotoScreenNewsObservable.
   */
  val confirmUploadingListener = UploadDocumentsNewsConsumer(this, 5)

  init {
    // The build context must hold a RootActivityHolder. A null result throws at the !! and the
    // node cannot be constructed.
    val activityHolder = buildParams.buildContext.resolver.resolve(RootActivityHolder::class)!! as RootActivityHolder
    activity = activityHolder.activity
  }

  /**
   * The steps run in a fixed order. The state is restored first. The component factory is acquired
   * before the actor that needs its analytics tracker. feature is assigned before the first
   * binding reads feature.news. The bootstrapper starts only after every listener is bound.
   */
  override fun onAttach(nodeLifecycle: LifecycleRegistry) {
    val node = screenNode()
    // UploadDocuments and ReUploadDocuments both pass this cast. For both, getResult gives the
    // citizenship and isCancelled gives usePassportInsteadOfId, so a fresh state holds three
    // nulls, that citizenship and that flag. Any other payload type throws ClassCastException. The
    // { feature.state } supplier reads the lateinit feature, so it must not be invoked before
    // feature is assigned below.
    val payload = buildParams.payload as LoadResult
    // The saved state wins over the default one built from the payload
    val restoredState = createStateHolder(
      node,
      CyraDexState(null, null, null, payload.getResult(), payload.isCancelled)
    ).b(CyraDexState::class) { feature.state } as CyraDexState

    // Kept in a field because onRouteOpened later reads its docCreatingRules flags. It is scoped
    // to the same nodeLifecycle that the binder below uses.
    onboardingComponentFactory = onboardingComponentFactoryProvider.acquire(nodeLifecycle) as ServiceLocator

    // The bootstrapper takes its flag from the restored state, so a saved state's value overrides
    // the fresh one.
    val bootstrapper = DocumentBootstrapper(restoredState.enabled)
    val resources: Resources = activity.resources
    val actor = CyraDexActor(resources, onboardingComponentFactory.dependency.analyticsTracker())
    val store = CyraDexStore(restoredState, actor, bootstrapper)
    manage(store)
    // Every later read of feature in this class depends on onAttach having reached this
    // assignment.
    feature = store

    val binder = binderOf(nodeLifecycle)
    binder.bind(feature.news to featureNewsListener)
    binder.bind(fileSelectorNewsObservable to fileSelectorListener)
    binder.bind(uploadPhotoOfDocsScreenNewsObservable to uploadPhotoOfDocsListener)
    binder.bind(photoPreviewScreenNewsObservable to photoPreviewListener)
    binder.bind(cameraNewsObservable to cameraListener)
    binder.bind(confirmUploadingPhotoScreenNewsObservable to confirmUploadingListener)
    // Started last, so all six listeners are already bound when the store begins its work.
    feature.bootstrapper.start()
  }

  /**
   * Shows the instructions at most once per category while docCreatingRules keeps its flags.
   * SELFIE and RESIDENCE_PERMIT_SELFIE share selfiePhotoWasShown, and every other type uses
   * cydaVexWasShown. For example, a passport route first sets cydaVexWasShown, yet the next selfie
   * route still shows the selfie instructions once. Each flag is set only after showInstructions
   * returns.
   */
  fun onRouteOpened(fromCamera: Boolean) {
    when (DocumentType.fromCode(feature.state.lastTypeSelected)) {
      DocumentType.RESIDENCE_PERMIT_SELFIE, DocumentType.SELFIE ->
        if (!onboardingComponentFactory.docCreatingRules.value.selfiePhotoWasShown) {
          showInstructions(fromCamera)
          onboardingComponentFactory.docCreatingRules.value.selfiePhotoWasShown = true
        }

      else ->
        if (!onboardingComponentFactory.docCreatingRules.value.cydaVexWasShown) {
          showInstructions(fromCamera)
          onboardingComponentFactory.docCreatingRules.value.cydaVexWasShown = true
        }
    }
  }

  /**
   * Set in onAttach. Any read before then throws UninitializedPropertyAccessException.
   */
  lateinit var onboardingComponentFactory: ServiceLocator

  /**
   * The store created in onAttach. getCitizenship, onRouteOpened, showInstructions and
   * hasResidencePermit all read its current state.
   */
  lateinit var feature: CyraDexStore

  /**
   * Reads the live store state, so after a restore it gives the saved citizenship rather than the
   * payload's.
   */
  fun getCitizenship(): Citizenship = feature.state.citizenship

  /**
   * Chooses one of eight sets: selfie or other document, camera or gallery, and passport or ID
   * pictures. The title depends only on the first two choices.
   */
  fun showInstructions(fromCamera: Boolean) {
    val docType = DocumentType.fromCode(feature.state.lastTypeSelected)
    // The local hasResidencePermit decides between passport and ID pictures. For any citizenship
    // other than KAZ or KGZ it is true, whatever the state says. For KAZ or KGZ it equals
    // usePassportInsteadOfId from the state. Example: KGZ with the flag false gives false, so the
    // ID pictures are shown.
    val citizenship = getCitizenship()
    // Only KAZ and KGZ citizens may use an ID card instead of a passport
    val hasResidencePermit =
      (citizenship != Citizenship.KAZ && citizenship != Citizenship.KGZ) || this.hasResidencePermit()
    val rules = mutableListOf<InstructionRule>()

    // titleRes is a val that must be definitely assigned. Each when below ends in else, and every
    // branch assigns it exactly once.
    val titleRes: Int

    when (docType) {
      // Selfie sets add four rules. Each rule pairs the same correct picture with a numbered wrong
      // picture and one text. With selfies, the passport choice also switches the rule texts
      // between the with_passport and with_id strings.
      DocumentType.SELFIE, DocumentType.RESIDENCE_PERMIT_SELFIE -> when {
        fromCamera && hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_selfie_from_camera
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_selfie_with_passport_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_selfie_with_passport_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_selfie_with_passport_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_4,
            R.string.upload_doc_instructions_rule_4_selfie_with_passport_from_camera
          )
        }

        // Only reached from the camera with the flag false, so ID selfie pictures and camera texts
        // are used.
        fromCamera && !hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_selfie_from_camera
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_selfie_with_id_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_selfie_with_id_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_selfie_with_id_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_4,
            R.string.upload_doc_instructions_rule_4_selfie_with_id_from_camera
          )
        }

        // fromCamera is false here and below, so these are the gallery variants, which differ from
        // the camera ones only in title and texts.
        hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_selfie_from_gallery
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_selfie_with_passport_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_selfie_with_passport_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_selfie_with_passport_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_passport_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_passport_wrong_photo_4,
            R.string.upload_doc_instructions_rule_4_selfie_with_passport_from_gallery
          )
        }

        else -> {
          titleRes = R.string.upload_doc_instructions_title_selfie_from_gallery
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_selfie_with_id_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_selfie_with_id_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_selfie_with_id_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_selfie_with_id_correct_photo,
            R.drawable.upload_doc_instructions_selfie_with_id_wrong_photo_4,
            R.string.upload_doc_instructions_rule_4_selfie_with_id_from_gallery
          )
        }
      }

      else -> when {
        // Non-selfie types add three rules. The passport and ID sets share the same rule texts and
        // differ only in the pictures.
        fromCamera && hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_doc_from_camera
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_doc_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_doc_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_doc_from_camera
          )
        }

        fromCamera && !hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_doc_from_camera
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_doc_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_doc_from_camera
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_doc_from_camera
          )
        }

        // Gallery title, with passport document pictures.
        hasResidencePermit -> {
          titleRes = R.string.upload_doc_instructions_title_doc_from_gallery
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_doc_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_doc_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_passport_correct_photo,
            R.drawable.upload_doc_instructions_doc_passport_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_doc_from_gallery
          )
        }

        else -> {
          // Gallery title, with ID document pictures; reached for KAZ or KGZ citizens whose
          // usePassportInsteadOfId is false.
          titleRes = R.string.upload_doc_instructions_title_doc_from_gallery
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_1,
            R.string.upload_doc_instructions_rule_1_doc_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_2,
            R.string.upload_doc_instructions_rule_2_doc_from_gallery
          )
          rules += InstructionRule(
            R.drawable.upload_doc_instructions_doc_id_correct_photo,
            R.drawable.upload_doc_instructions_doc_id_wrong_photo_3,
            R.string.upload_doc_instructions_rule_3_doc_from_gallery
          )
        }
      }
    }

    // The title id is turned into a string here, while the rules keep raw resource ids for the
    // view to load.
    UploadDocInstructionsView(activity, activity.getString(titleRes), rules).show()
  }

  /**
   * Returns the state's usePassportInsteadOfId flag, which a fresh state takes from the payload's
   * isCancelled. showInstructions consults it only for KAZ and KGZ.
   */
  fun hasResidencePermit(): Boolean = feature.state.usePassportInsteadOfId
}
