/*
 * Builds the chat feature's object graph once, in the constructor: an HTTP client, a Moshi
 * converter and a Retrofit instance for REST calls, a separate client for the websocket chat
 * connection, and the repositories and interactors built on them. Each object is first created
 * fresh and then checked against the instances map of one of the passed-in holders; when an entry
 * is reported, the stored object replaces the fresh one, otherwise the fresh one is put in the
 * map. Build order follows the dependencies: Retrofit feeds the API interfaces, those feed
 * repositories, and repositories plus the chat connection feed the three interactors exposed as
 * properties.
 */
package app.chat.di

import android.content.Context
import android.content.SharedPreferences
import app.chat.api.ContactApi
import app.chat.api.ConversationApi
import app.chat.api.MessageApi
import chat.ChatImpl
import chat.ContactsRepository
import chat.ConversationSource
import chat.MessageRepository
import app.compose.UnreadCountNotifier
import contact.ContactInteractor
import conversation.ConversationInteractor
import app.files.FilePathResolver
import app.files.NetworkMonitor
import app.interceptor.RequestInterceptor
import app.messages.MessageInteractor
import app.json.AppInfoSource
import app.json.DeviceInfoSource
import app.json.JsonHolder
import app.json.NetworkInfoSource
import app.interceptor.RequestInterceptor as NetworkInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import preferences.ContactPreferences
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.storage.FileStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class ChatComponent(
    context: Context,
    domain: String,
    inboxIdentifier: String,
    repositoriesModule: DeviceInfoSource,
    networkModule: JsonHolder,
    viewModelModule: NetworkInfoSource,
    appModule: AppInfoSource,
    appScope: UnreadCountNotifier?,
) {
    /**
     * Populated field by field in init rather than through a constructor, so every field,
     * including the event flows, is set before the component is handed out.
     */
    val chatDependencies: MessageInteractor
    val contacts: ContactInteractor
    val conversations: ConversationInteractor

    /**
     * Copied from the constructor argument at the very end of init; the same value is also passed
     * into both the contact and conversation interactors.
     */
    val inboxIdentifier: String

    val viewModels: NetworkInfoSource
    val appScope: UnreadCountNotifier?

    init {
        // BASIC logging records only request and response lines, not headers or bodies.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val builder = OkHttpClient.Builder()
        // The 20-second connect, read and write timeouts apply only to the REST client; the
        // websocket client further down is built with OkHttp defaults.
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        builder.writeTimeout(20L, TimeUnit.SECONDS)
        builder.addInterceptor(loggingInterceptor)
        // Application interceptors run once per call, while the network interceptor added next
        // runs for each actual network request, including redirects.
        builder.addInterceptor(RequestInterceptor(networkModule.context))
        builder.addNetworkInterceptor(NetworkInterceptor())
        var okHttpClient = builder.build()
        // The fresh client is kept under the "retrofit" key; the websocket client below is kept
        // under "websocket" in the same map, so both share one instances map under different keys.
        if (networkModule.instances.contains(OkHttpClient::class)) {
            okHttpClient = networkModule.instances["retrofit"] as OkHttpClient
        } else {
            networkModule.instances["retrofit"] = okHttpClient
        }

        var defaultMoshiAdapterFactory = MoshiConverterFactory.create(networkModule.moshi.value)
        if (networkModule.instances.contains(MoshiConverterFactory::class)) {
            defaultMoshiAdapterFactory =
                networkModule.instances[MoshiConverterFactory::class.java.simpleName] as MoshiConverterFactory
        } else {
            networkModule.instances[MoshiConverterFactory::class.java.simpleName] = defaultMoshiAdapterFactory
        }

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.addConverterFactory(defaultMoshiAdapterFactory)
        // Retrofit requires the base URL to end with a slash, so API paths are resolved relative
        // to the v1 segment.
        retrofitBuilder.baseUrl("https://$domain/public/api/v1/")
        retrofitBuilder.client(okHttpClient)
        var retrofit = retrofitBuilder.build()
        if (networkModule.instances.contains(Retrofit::class)) {
            retrofit = networkModule.instances[Retrofit::class.java.simpleName] as Retrofit
        } else {
            networkModule.instances[Retrofit::class.java.simpleName] = retrofit
        }

        // Retrofit builds the API implementation from the interface, so this must come after the
        // Retrofit instance above is settled.
        var messageApi = retrofit.create(MessageApi::class.java)
        if (networkModule.instances.contains(MessageApi::class)) {
            messageApi = networkModule.instances[MessageApi::class.java.simpleName] as MessageApi
        } else {
            networkModule.instances[MessageApi::class.java.simpleName] = messageApi
        }

        var messageRepository = MessageRepository(context, messageApi)
        if (repositoriesModule.instances.contains(MessageRepository::class)) {
            messageRepository =
                repositoriesModule.instances[MessageRepository::class.java.simpleName] as MessageRepository
        } else {
            repositoriesModule.instances[MessageRepository::class.java.simpleName] = messageRepository
        }

        // Built separately from the REST client, so it carries none of the logging or request
        // interceptors or the custom timeouts.
        var websocketClient = OkHttpClient.Builder().build()
        if (networkModule.instances.contains(OkHttpClient::class)) {
            websocketClient = networkModule.instances["websocket"] as OkHttpClient
        } else {
            networkModule.instances["websocket"] = websocketClient
        }

        // The socket address is derived from the same domain as the REST base URL, using the
        // secure websocket scheme and the cable path.
        var chat = ChatImpl(
            networkModule.moshi.value,
            "wss://$domain/cable",
            websocketClient)
        if (networkModule.instances.contains(ChatImpl::class)) {
            chat = networkModule.instances[ChatImpl::class.java.simpleName] as ChatImpl
        } else {
            networkModule.instances[ChatImpl::class.java.simpleName] = chat
        }

        var fileStore = FileStore(context.filesDir)
        if (repositoriesModule.instances.contains(FileStore::class)) {
            fileStore = repositoriesModule.instances[FileStore::class.java.simpleName] as FileStore
        } else {
            repositoriesModule.instances[FileStore::class.java.simpleName] = fileStore
        }

        var fileRepository = FilePathResolver(fileStore)
        if (repositoriesModule.instances.contains(FilePathResolver::class)) {
            fileRepository =
                repositoriesModule.instances[FilePathResolver::class.java.simpleName] as FilePathResolver
        } else {
            repositoriesModule.instances[FilePathResolver::class.java.simpleName] = fileRepository
        }

        var networkConnection = NetworkMonitor(context)
        if (repositoriesModule.instances.contains(NetworkMonitor::class)) {
            networkConnection =
                repositoriesModule.instances[NetworkMonitor::class.java.simpleName] as NetworkMonitor
        } else {
            repositoriesModule.instances[NetworkMonitor::class.java.simpleName] = networkConnection
        }

        // Every dependency is assigned before the derived flows below, because those flows are
        // built from chat.events.
        chatDependencies = MessageInteractor()
        chatDependencies.messageRepository = messageRepository
        chatDependencies.fileRepository = fileRepository
        chatDependencies.chat = chat
        chatDependencies.connectionRepository = networkConnection
        chatDependencies.events = chat.events
        // SupervisorJob keeps one failing child coroutine from cancelling its siblings in this
        // scope, and Dispatchers.IO runs its work on the IO pool.
        chatDependencies.scope = kotlinx.coroutines.CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
        // Each derived flow wraps events in chained calls and ends with flowOn, which moves the
        // upstream collection onto Dispatchers.IO.
        chatDependencies.mappedEvents =
            m.u_2(m.u_2(chatDependencies.events as Flow<*>, 2), 8).flowOn(Dispatchers.IO)
        chatDependencies.chainedEvents =
            m.u_2(m.u_2(m.u_2(m.u_2(chatDependencies.events as Flow<*>, 3), 9), 4), 10).flowOn(Dispatchers.IO)
        // Both views derive from mappedEvents, not from events directly, so mappedEvents must be
        // assigned first.
        chatDependencies.mappedEventsView =
            m.u_2(chatDependencies.mappedEvents as Flow<*>, 5).flowOn(Dispatchers.IO)
        chatDependencies.mappedEventsAltView =
            m.u_2(chatDependencies.mappedEvents as Flow<*>, 6).flowOn(Dispatchers.IO)
        chatDependencies.secondaryEvents =
            m.u_2(m.u_2(chatDependencies.events as Flow<*>, 7), 11).flowOn(Dispatchers.IO)

        var contactsApi = retrofit.create(ContactApi::class.java)
        if (networkModule.instances.contains(ContactApi::class)) {
            contactsApi = networkModule.instances[ContactApi::class.java.simpleName] as ContactApi
        } else {
            networkModule.instances[ContactApi::class.java.simpleName] = contactsApi
        }

        var contactRepository = ContactsRepository(contactsApi)
        if (repositoriesModule.instances.contains(ContactsRepository::class)) {
            contactRepository =
                repositoriesModule.instances[ContactsRepository::class.java.simpleName] as ContactsRepository
        } else {
            repositoriesModule.instances[ContactsRepository::class.java.simpleName] = contactRepository
        }

        // Mode 0 opens the file privately to the app; the preferences are stored in the app holder
        // under the same "DEFAULT" name.
        var preferences = context.getSharedPreferences("DEFAULT", 0)
        if (appModule.instances.contains(SharedPreferences::class)) {
            preferences = appModule.instances["DEFAULT"] as SharedPreferences
        } else {
            appModule.instances["DEFAULT"] = preferences
        }

        var contactPreferences = ContactPreferences()
        if (repositoriesModule.instances.contains(ContactPreferences::class)) {
            contactPreferences =
                repositoriesModule.instances[ContactPreferences::class.java.simpleName] as ContactPreferences
        } else {
            repositoriesModule.instances[ContactPreferences::class.java.simpleName] = contactPreferences
        }

        // Built after both its repository and preferences are resolved; the interactor is created
        // directly and not stored in any instances map.
        contacts = ContactInteractor(inboxIdentifier, contactRepository, contactPreferences)

        // Uses the same Retrofit instance as the message and contact APIs, so all three share one
        // base URL, converter and client.
        var conversationApi = retrofit.create(ConversationApi::class.java)
        if (networkModule.instances.contains(ConversationApi::class)) {
            conversationApi = networkModule.instances[ConversationApi::class.java.simpleName] as ConversationApi
        } else {
            networkModule.instances[ConversationApi::class.java.simpleName] = conversationApi
        }

        var conversationRepository = ConversationSource(conversationApi)
        if (repositoriesModule.instances.contains(ConversationSource::class)) {
            conversationRepository =
                repositoriesModule.instances[ConversationSource::class.java.simpleName] as ConversationSource
        } else {
            repositoriesModule.instances[ConversationSource::class.java.simpleName] = conversationRepository
        }

        // Like contacts, this interactor is built directly and not stored in any instances map.
        conversations =
            ConversationInteractor(inboxIdentifier, conversationRepository)
        this.inboxIdentifier = inboxIdentifier
        // The holder passed as viewModelModule is kept as is, and appScope may be null.
        this.viewModels = viewModelModule
        this.appScope = appScope
    }
}
