package app.chat.ui

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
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
import app.chat3.ChatBarContent
import app.chat3.ChatInputContent
import app.chat3.ChatScreenContent
import app.chat3.ChatScreenContent2
import app.chat3.ChatSnackbarContentLambda
import app.chat3.ClearAction
import app.chat3.EventAction
import app.chat3.MarkReadAction
import app.chat3.OpenChatAction
import app.chat3.RefreshAction
import app.chat3.SearchAction
import app.chat3.SelectChatAction
import app.chat3.SendMessageAction
import app.chat3.sendSideEffect
import app.markdown.SnackbarHostState
import app.markdown.SnackbarTimeoutCoroutine
import androidx.compose.ui.platform.LocalAccessibilityManager
import permission.ChatCounterAction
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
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
import app.chat3.ChatViewModel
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
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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
 * One conversation's messages, oldest first, and the field a text is sent from. What the screen
 * does outside its state goes as side effects through the first commit's [ChatScreenContent] to
 * its ChatActionHandler: the clip button's file-source sheet, whose camera, photo picker or file
 * chooser hands the picked file to AttachmentResultHandler, which sends it as a message of its
 * own; a long-clicked message's sheet and its copy; the snackbars; the replies counted unseen.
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
    val context = LocalContext.current
    val cameraPermission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) viewModel.sendSideEffect(OpenChatAction)
    }
    val sourceSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val sourceAsked = remember { mutableStateOf(false) }
    LaunchedEffect(sourceAsked.value) {
        if (sourceAsked.value) {
            viewModel.sendSideEffect(SendMessageAction)
            sourceAsked.value = false
        }
    }
    // The message area (the first commit's ChatScreenContent2) shows the messages, or its stub
    // while there are none; a long click on a message opens its copy sheet.
    val multiButtonText = remember { mutableStateOf<String?>(null) }
    val lastLongClickedMessageText = remember { Ref.ObjectRef<String>() }
    val messageSheet = remember { mutableStateOf<SendMessageBottomSheetState?>(null) }
    val longClickSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // The chat shows no photo or link sheet: the handler's states for them stay hidden.
    val photoSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val linkSheet = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    LaunchedEffect(messageSheet.value) { if (messageSheet.value != null) viewModel.sendSideEffect(SearchAction) }
    val snackbars = remember { SnackbarHostState() }
    // While the list does not show its end, the scroll-down button shows, with the replies that
    // came since on its badge.
    val notAtEnd = remember { derivedStateOf { listState.canScrollForward } }
    val unseen = remember { mutableStateOf(0) }
    val scrolledAway: () -> Boolean = remember(listState) {
        {
            val info = listState.layoutInfo
            val last = info.totalItemsCount - 1
            (info.visibleItemsInfo.lastOrNull()?.index ?: last) < last - 1
        }
    }
    val messageArea = remember(viewModel) {
        ChatScreenContent2(listState, uiState, viewModel, multiButtonText, lastLongClickedMessageText, messageSheet)
    }
    // The chat on screen reads what it shows: once its contact is known, the server is told the
    // contact has seen the conversation (a reply that comes while the list shows its end is read
    // through the handler).
    LaunchedEffect(state.contact != null) {
        if (state.contact != null) viewModel.handleWish(ChatWish.TabSelected)
    }
    Box(Modifier.fillMaxSize()) {
        ChatScreenContent(
            viewModel, snackbars, listState, sourceSheet, photoSheet, linkSheet, longClickSheet, scrolledAway,
        ) { change -> unseen.value = if (change == ChatCounterAction.CLEAR) 0 else unseen.value + 1 }
        Column(Modifier.fillMaxSize()) {
            // The first commit's top bar: its button closes the chat; its indicator shows while an older page loads.
            BooleanContentWrapper(state.isNewPageLoading)()
            Box(Modifier.weight(1f).fillMaxWidth()) {
                messageArea(PaddingValues(0.dp))
                // The first commit's scroll-down bar: its button takes the list to its newest message.
                Box(Modifier.align(Alignment.BottomEnd).padding(16.dp)) { ChatBarContent(unseen, notAtEnd, viewModel) }
            }
            // The first commit's input row: its clip button asks for the file-source sheet, its send
            // button sends the field's text as a new message.
            ChatInputContent(text, sourceAsked, enabled, viewModel, editedMessage)
        }
        FileSourceSelector(sourceSheet) { source ->
            viewModel.sendSideEffect(RefreshAction)
            when (source) {
                ChatSource.Camera ->
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        viewModel.sendSideEffect(OpenChatAction)
                    } else {
                        cameraPermission.launch(Manifest.permission.CAMERA)
                    }
                ChatSource.PhotoPicker -> viewModel.sendSideEffect(SelectChatAction)
                ChatSource.FileExplorer -> viewModel.sendSideEffect(MarkReadAction)
                ChatSource.None -> Unit
            }
        }
        LongClickActions(longClickSheet) { action ->
            viewModel.sendSideEffect(ClearAction)
            if (action == ChatUserAction.Copy) viewModel.sendSideEffect(EventAction(messageSheet.value?.message))
            messageSheet.value = null
        }
        snackbars.currentSnackbarData?.let { data ->
            val accessibility = LocalAccessibilityManager.current
            LaunchedEffect(data) { SnackbarTimeoutCoroutine(data, accessibility).run() }
            Box(Modifier.align(Alignment.BottomCenter).padding(bottom = 72.dp)) { ChatSnackbarContentLambda(data) }
        }
    }
}
