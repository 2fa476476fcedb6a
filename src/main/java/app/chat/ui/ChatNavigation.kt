package app.chat.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.chat3.ChatBarContent
import app.chat3.ChatInputContent
import app.chat3.ChatScreenContent2
import androidx.compose.runtime.derivedStateOf
import app.chat3.SendMessageBottomSheetState
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.chat.BridatecApp
import app.chat.api.ContactApi
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import app.chat.util.ChatWish
import app.chat.util.Conversation
import app.chat3.AttachmentResultHandler
import app.chat3.ChatViewModel
import app.chat3.LoadChatsEffect
import app.chat3.MuteAction
import app.chat3.PinAction
import app.conversation.ConversationViewModel
import app.interceptor.RequestInterceptor
import app.json.JsonHolder
import app.messages.MessageInteractor
import chat.ChatImpl
import chat.ContactsRepository
import chat.ConversationSource
import chat.MessageRepository
import contact.ContactInteractor
import conversation.ConversationInteractor
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The chat's services for the chat module's inbox, over the chat server's public API at the
 * module's domain (its URL): contacts, conversations and messages, and the chat's socket at the
 * same domain's /cable, whose events reach the chat screen through [MessageInteractor.messageFlow].
 * The first commit's full graph, app.chat.di.ChatComponent, waits on its other event flows.
 */
internal class ChatServices(app: BridatecApp) {
    /** The socket's callbacks run here; [close] ends them with the socket. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val chat = ChatImpl(JsonHolder(app.context).moshi.value, app.domain.trimEnd('/') + "/cable", OkHttpClient())
        .also { it.scope = scope }

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(app.domain.trimEnd('/') + "/public/api/v1/")
        .client(
            OkHttpClient.Builder()
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .writeTimeout(20L, TimeUnit.SECONDS)
                .addInterceptor(RequestInterceptor(app.context))
                .build()
        )
        .addConverterFactory(MoshiConverterFactory.create(JsonHolder(app.context).moshi.value))
        .build()

    val contacts = ContactInteractor(app.inboxIdentifier, ContactsRepository(retrofit.create(ContactApi::class.java)))
    val conversations =
        ConversationInteractor(app.inboxIdentifier, ConversationSource(retrofit.create(ConversationApi::class.java)))
    val messages = MessageInteractor().apply {
        messageRepository = MessageRepository(app.context, retrofit.create(MessageApi::class.java))
        chat = this@ChatServices.chat
    }

    init {
        chat.connect()
    }

    /** Closes the chat's socket (normal closure) and stops its callbacks. */
    fun close() {
        chat.webSocket?.close(1000, null)
        scope.cancel()
    }
}

/**
 * The support chat's screens: the conversation list ("conversation"), which opens the module's
 * start conversation, else the contact's first one (a new one when there is none), in the chat
 * ("chat?conversationId=..&conversationUuid=..").
 */
@Composable
fun ChatNavigation() {
    val app = BridatecApp.instance ?: throw Exception("Not initialized")
    val services = remember { ChatServices(app) }
    DisposableEffect(services) { onDispose { services.close() } }
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = "conversation") {
        composable("conversation") {
            val viewModel = viewModel {
                ConversationViewModel(false, navController, services.conversations, services.contacts, app.startConversationId)
            }
            ConversationList(viewModel)
        }
        composable(
            "chat?conversationId={convId}&conversationUuid={convUuid}",
            arguments = listOf(
                navArgument("convId") { type = NavType.LongType; defaultValue = -1L },
                navArgument("convUuid") { type = NavType.StringType; defaultValue = "" },
            ),
        ) { entry ->
            val conversationId = entry.arguments?.getLong("convId") ?: -1L
            val conversationUuid = entry.arguments?.getString("convUuid").orEmpty()
            val viewModel = viewModel {
                ChatViewModel(
                    conversationId, services.messages, services.conversations, app.inboxIdentifier,
                    conversationUuid, services.contacts, BridatecApp.unreadCountNotifier, false,
                )
            }
            ChatMessages(viewModel)
        }
    }
}

/** The contact's conversations; a spinner until they come. */
@Composable
private fun ConversationList(viewModel: ConversationViewModel) {
    val state by viewModel.container.state.collectAsState()
    if (state.conversations.isEmpty()) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    } else {
        LazyColumn(Modifier.fillMaxSize()) {
            items(state.conversations, key = { it.id }) { Conversation(it, viewModel::handleWish) }
        }
    }
}

/**
 * One conversation's messages, oldest first, and the field a text is sent from; its clip button
 * opens the file-source sheet, whose camera, photo picker or file chooser hands the picked file
 * to [AttachmentResultHandler], which sends it as a message of its own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ChatMessages(viewModel: ChatViewModel) {
    val uiState = viewModel.getClient().state.collectAsState()
    val state by uiState
    // The text the input field starts from, the flag that it takes input and the message it edits:
    // the written chat edits no message, so the field starts empty, takes input and sends new ones.
    val text = remember { mutableStateOf("") }
    val enabled = remember { mutableStateOf(true) }
    val editedMessage = remember { Ref.ObjectRef<String>() }
    val listState = rememberLazyListState()
    // Whether the list has been put at its newest message after the first load.
    var settled by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val results = remember(viewModel) { AttachmentResultHandler(context, viewModel) }
    val photoPicker = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), results.photoCallback)
    val fileChooser = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), results.fileCallback)
    // The camera writes its photo to a new file of the chat's cache, shared through the app's
    // file provider; a photo taken goes the photo picker's way.
    var photoUri by rememberSaveable { mutableStateOf<android.net.Uri?>(null) }
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) results.photoCallback(photoUri)
    }
    val takePhoto = {
        val dir = File(context.cacheDir, "chat").apply { mkdirs() }
        val uri = FileProvider.getUriForFile(
            context, "${context.packageName}.provider", File(dir, "photo_${System.currentTimeMillis()}.jpg")
        )
        photoUri = uri
        camera.launch(uri)
    }
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takePhoto()
    }
    val sourceSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val sourceAsked = remember { mutableStateOf(false) }
    LaunchedEffect(sourceAsked.value) {
        if (sourceAsked.value) {
            sourceSheet.show()
            sourceAsked.value = false
        }
    }
    // The message area (the first commit's ChatScreenContent2) shows the messages, or its stub
    // while there are none; a long click on a message opens its copy sheet.
    val multiButtonText = remember { mutableStateOf<String?>(null) }
    val lastLongClickedMessageText = remember { Ref.ObjectRef<String>() }
    val messageSheet = remember { mutableStateOf<SendMessageBottomSheetState?>(null) }
    val longClickSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val clipboard = LocalClipboardManager.current
    LaunchedEffect(messageSheet.value) { if (messageSheet.value != null) longClickSheet.show() }
    // While the list does not show its end, the scroll-down button shows the messages below it.
    val notAtEnd = remember { derivedStateOf { listState.canScrollForward } }
    val messagesBelow = remember { mutableStateOf(0) }
    LaunchedEffect(listState) {
        snapshotFlow {
            val info = listState.layoutInfo
            info.totalItemsCount - 1 - (info.visibleItemsInfo.lastOrNull()?.index ?: (info.totalItemsCount - 1))
        }.collect { messagesBelow.value = it }
    }
    val messageArea = remember(viewModel) {
        ChatScreenContent2(listState, uiState, viewModel, multiButtonText, lastLongClickedMessageText, messageSheet)
    }
    LaunchedEffect(viewModel) {
        // The screen's side effects that move the list: to the newest message after the first
        // load, after another user's message changed, and on a reply while the list shows its end.
        viewModel.getClient().sideEffect.collect { effect ->
            val last = listState.layoutInfo.totalItemsCount - 1
            val atEnd = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { it >= last - 1 } ?: true
            val toEnd = when (effect) {
                is LoadChatsEffect.CollectLatest -> effect.isBottom
                MuteAction, PinAction -> atEnd
                else -> false
            }
            if (toEnd) {
                // The effect comes before the list is laid out with the state's messages: the
                // newest of them is scrolled to once the list holds them all.
                val count = viewModel.getClient().state.value.messages.values.sumOf { it.size }
                snapshotFlow { listState.layoutInfo.totalItemsCount }.first { it >= count }
                if (count > 0) listState.animateScrollToItem(count - 1)
                settled = true
            }
        }
    }
    // The chat on screen reads what it shows: once its contact is known and again with each new
    // message, the server is told the contact has seen the conversation.
    val shownCount = state.messages.values.sumOf { it.size }
    LaunchedEffect(state.contact != null, shownCount) {
        if (state.contact != null) viewModel.handleWish(ChatWish.TabSelected)
    }
    LaunchedEffect(listState) {
        // Scrolled up to the oldest message shown (once the list has been put at its newest):
        // the page before it is asked for (the view model loads it unless one is loading or the
        // history has started).
        snapshotFlow { settled && listState.firstVisibleItemIndex == 0 }
            .distinctUntilChanged()
            .filter { it }
            .collect { viewModel.handleWish(ChatWish.ChatScrolled) }
    }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            // The first commit's top bar: its button closes the chat; its indicator shows while an older page loads.
            BooleanContentWrapper(state.isNewPageLoading)()
            Box(Modifier.weight(1f).fillMaxWidth()) {
                messageArea(PaddingValues(0.dp))
                // The first commit's scroll-down bar: its button takes the list to its newest message.
                Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { ChatBarContent(messagesBelow, notAtEnd, viewModel) }
            }
            // The first commit's input row: its clip button asks for the file-source sheet, its send
            // button sends the field's text as a new message.
            ChatInputContent(text, sourceAsked, enabled, viewModel, editedMessage)
        }
        FileSourceSelector(sourceSheet) { source ->
            scope.launch { sourceSheet.hide() }
            when (source) {
                ChatSource.Camera ->
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        takePhoto()
                    } else {
                        cameraPermission.launch(Manifest.permission.CAMERA)
                    }
                ChatSource.PhotoPicker ->
                    photoPicker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                ChatSource.FileExplorer -> fileChooser.launch(
                    Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "*/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                    }
                )
                ChatSource.None -> Unit
            }
        }
        LongClickActions(longClickSheet) { action ->
            scope.launch { longClickSheet.hide() }
            if (action == ChatUserAction.Copy) clipboard.setText(AnnotatedString(lastLongClickedMessageText.element.orEmpty()))
            messageSheet.value = null
        }
    }
}
