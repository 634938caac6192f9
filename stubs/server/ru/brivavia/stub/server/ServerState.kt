// Stand-in for the product's backend (not the product's code): the server's state, in memory, seeded from seed.json.
package ru.brivavia.stub.server

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.File
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

/**
 * The seed file's content. Its records are the server's records: the state keeps them and
 * changes their `var` fields.
 */
class Seed(
    /** The X-Legacy-Backend answer: false asks the app for an update. */
    @SerializedName("serves_this_api") val servesThisApi: Boolean?,
    /** The code that every SMS of this server carries. */
    @SerializedName("sms_code") val smsCode: String?,
    @SerializedName("usage_rules") val usageRules: UsageRules?,
    @SerializedName("companies") val companies: List<Company>?,
    @SerializedName("users") val users: List<UserRecord>?,
    @SerializedName("notifications") val notifications: List<NotificationRecord>?,
    @SerializedName("chats") val chats: List<ChatRecord>?,
    @SerializedName("messages") val messages: List<MessageRecord>?,
    @SerializedName("photolayers") val photolayers: List<PhotolayerRecord>? = null,
    @SerializedName("people") val people: PeopleSeed? = null,
    @SerializedName("groups") val groups: List<GroupRecord>? = null,
    @SerializedName("publications") val publications: PublicationsSeed? = null,
    @SerializedName("menu") val menu: MenuSeed? = null,
    @SerializedName("group_files") val groupFiles: List<GroupFileRecord>? = null,
    @SerializedName("chat_messages") val chatMessages: ChatMessagesSeed? = null,
    @SerializedName("wikis") val wikis: List<WikiRecord>? = null
) {
    companion object {
        const val RESOURCE = "ru/brivavia/stub/server/seed.json"

        fun fromJson(json: String): Seed = Gson().fromJson(json, Seed::class.java)

        /** The seed on the class path ([RESOURCE]). */
        fun load(resource: String = RESOURCE): Seed {
            val stream = Seed::class.java.classLoader.getResourceAsStream(resource)
                ?: throw IllegalStateException("No $resource on the class path")
            return InputStreamReader(stream, Charsets.UTF_8).use { Gson().fromJson(it, Seed::class.java) }
        }

        fun load(file: File): Seed = fromJson(file.readText())
    }
}

class UsageRules(
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?
)

class Company(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("sub_host") val subHost: String,
    @SerializedName("features") val features: List<String>?
)

class UserRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("company_id") val companyId: Long,
    /** Digits only, no "+", as the app sends it. */
    @SerializedName("phone") var phone: String,
    @SerializedName("first_name") var firstName: String,
    @SerializedName("last_name") var lastName: String,
    @SerializedName("email") var email: String?,
    @SerializedName("position") var position: String?,
    @SerializedName("roles") var roles: List<String>?,
    @SerializedName("about") var about: String?,
    /** Tokens the user holds from the start (so that a test can begin signed in). */
    @SerializedName("tokens") val tokens: List<String>?,
    @SerializedName("usage_rules_accepted") var usageRulesAccepted: Boolean?,
    /** The password of the e-mail (login + password) sign-in; null: that sign-in is closed. */
    @SerializedName("password") var password: String? = null
) {
    val fullName: String get() = "$firstName $lastName".trim()
}

class NotificationRecord(
    @SerializedName("id") val id: Long,
    /** Who gets it. */
    @SerializedName("user_id") val userId: Long,
    @SerializedName("type") val type: String,
    @SerializedName("created_date") val createdDate: String,
    @SerializedName("is_read") var isRead: Boolean,
    /** Who acted. */
    @SerializedName("actor_id") val actorId: Long?,
    @SerializedName("post_id") val postId: Long?,
    @SerializedName("title") val title: String?,
    @SerializedName("text") val text: String?
)

class ChatRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("is_one_to_one") val isOneToOne: Boolean,
    @SerializedName("members") val members: MutableList<Long>,
    @SerializedName("admins") val admins: MutableList<Long>?,
    /** User id (as text) → id of the last message that the user has read. */
    @SerializedName("read_up_to") val readUpTo: MutableMap<String, Long>?
)

class MessageRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("chat_id") val chatId: Long,
    @SerializedName("author_id") val authorId: Long,
    @SerializedName("text") var text: String,
    @SerializedName("created_at") val createdAt: String
)

/** A started phone sign-in: the SMS sent to [phone] with [code]. */
class SmsConfirmation(
    val id: Int,
    val phone: String,
    val code: String,
    var retriesLeft: Int,
    /** The company whose account the sign-in is for, where the flow names one (the v2 flow). */
    val companyId: Long? = null,
    var confirmed: Boolean = false
)

/** A captcha that [phone] must solve: the digits of its image are [answer]. */
class CaptchaRecord(val id: Int, val phone: String, var answer: String, var wrongAnswers: Int = 0, var solved: Boolean = false)

/** A feedback message (FeedbackRequest) as received. */
class FeedbackRecord(
    @SerializedName("app_name") val appName: String?,
    @SerializedName("company_title") val companyTitle: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("login") val login: String?,
    @SerializedName("text") val text: String?
)

/**
 * All that the server knows. Every read and change takes the state's lock (the server answers on
 * several threads); tests may read and change it the same way.
 */
class ServerState(seed: Seed) {

    @Volatile
    var servesThisApi: Boolean = seed.servesThisApi ?: true
    val smsCode: String = seed.smsCode ?: "0000"
    val usageRules: UsageRules = seed.usageRules ?: UsageRules("", "")

    val companies: MutableList<Company> = seed.companies.orEmpty().toMutableList()
    val users: MutableMap<Long, UserRecord> = LinkedHashMap<Long, UserRecord>().apply {
        seed.users.orEmpty().forEach { put(it.id, it) }
    }
    val notifications: MutableList<NotificationRecord> = seed.notifications.orEmpty().toMutableList()
    val chats: MutableMap<Long, ChatRecord> = LinkedHashMap<Long, ChatRecord>().apply {
        seed.chats.orEmpty().forEach { put(it.id, it) }
    }
    val messages: MutableList<MessageRecord> = seed.messages.orEmpty().toMutableList()
    val photolayers: List<PhotolayerRecord> = seed.photolayers.orEmpty()
    val people = PeopleState(seed.people)
    val groups: MutableMap<Long, GroupRecord> = LinkedHashMap<Long, GroupRecord>().apply { seed.groups.orEmpty().forEach { put(it.id, it) } }
    val publications = PublicationsState(this, seed.publications)
    val menu = MenuState(seed.menu)
    val wikis: List<WikiRecord> = seed.wikis.orEmpty()
    val chatMarks = ChatMarks()
    val chatMessages = ChatMessagesState(seed.chatMessages)
    val editor = PostEditorState(this)
    val groupFiles: MutableList<GroupFileRecord> = seed.groupFiles.orEmpty().toMutableList()

    /** Token → user id. */
    private val tokens = HashMap<String, Long>()
    /** The application's limited tokens (v2 "client_credentials"): they open only the sign-in calls. */
    private val limitedTokens = HashSet<String>()
    /** Phones whose owner accepted the usage rules before having an account (v2 sign-up). */
    val policyAcceptedPhones: MutableSet<String> = HashSet()
    val smsConfirmations: MutableMap<Int, SmsConfirmation> = LinkedHashMap()
    /** Every SMS "sent", oldest first: phone → code. */
    val sentSms: MutableList<Pair<String, String>> = ArrayList()

    private val ids = AtomicLong(
        (listOf(0L) + users.keys + notifications.map { it.id } + chats.keys + messages.map { it.id }).maxOrNull()!! + 1000
    )

    init {
        users.values.forEach { user -> user.tokens.orEmpty().forEach { tokens[it] = user.id } }
    }

    fun nextId(): Long = ids.incrementAndGet()

    // Users and tokens

    fun company(id: Long): Company? = synchronized(this) { companies.firstOrNull { it.id == id } }

    fun companyBySubHost(subHost: String?): Company? =
        synchronized(this) { companies.firstOrNull { it.subHost.equals(subHost, ignoreCase = true) } }

    fun user(id: Long): UserRecord? = synchronized(this) { users[id] }

    /** Compared on digits only, so "+7 999 …" and "7999…" are one phone. */
    fun usersByPhone(phone: String): List<UserRecord> = synchronized(this) {
        val digits = phone.filter { it.isDigit() }
        users.values.filter { it.phone.filter { c -> c.isDigit() } == digits }
    }

    /** The user of an Authorization header value: the token as is, or after "Bearer"/"OAuth". */
    fun userByToken(header: String?): UserRecord? = synchronized(this) {
        if (header.isNullOrBlank()) return null
        val token = header.trim().removePrefix("Bearer=").substringAfter("Bearer ").substringAfter("OAuth ").trim()
        tokens[token]?.let { users[it] }
    }

    fun issueToken(userId: Long): String = synchronized(this) {
        val token = "tok-" + UUID.randomUUID().toString()
        tokens[token] = userId
        token
    }

    fun issueLimitedToken(): String = synchronized(this) {
        val token = "app-" + UUID.randomUUID().toString()
        limitedTokens.add(token)
        token
    }

    fun isLimitedToken(header: String?): Boolean = synchronized(this) { header?.trim() in limitedTokens }

    fun revokeToken(token: String) = synchronized(this) { tokens.remove(token) }

    fun addUser(companyId: Long, phone: String, firstName: String, lastName: String, email: String?, position: String?): UserRecord =
        synchronized(this) {
            val user = UserRecord(nextId(), companyId, phone.filter { it.isDigit() }, firstName, lastName, email, position,
                emptyList(), null, emptyList(), true)
            users[user.id] = user
            user
        }

    // Notifications

    /** The user's notifications, newest first. */
    fun notificationsOf(userId: Long): List<NotificationRecord> = synchronized(this) {
        notifications.filter { it.userId == userId }.sortedWith(compareByDescending<NotificationRecord> { it.createdDate }.thenByDescending { it.id })
    }

    fun unreadNotificationCount(userId: Long): Int = synchronized(this) {
        notifications.count { it.userId == userId && !it.isRead }
    }

    /** Marks [ids] (only the user's own) or, with [all], every notification of the user as read. */
    fun markNotificationsRead(userId: Long, ids: Collection<Long>?, all: Boolean): Int = synchronized(this) {
        val marked = notifications.filter { it.userId == userId && !it.isRead && (all || ids.orEmpty().contains(it.id)) }
        marked.forEach { it.isRead = true }
        marked.size
    }

    // Chats and messages

    fun chatsOf(userId: Long): List<ChatRecord> = synchronized(this) {
        chats.values.filter { userId in it.members }.sortedByDescending { lastMessage(it.id)?.id ?: 0L }
    }

    fun messagesOf(chatId: Long): List<MessageRecord> = synchronized(this) {
        messages.filter { it.chatId == chatId }.sortedBy { it.id }
    }

    fun lastMessage(chatId: Long): MessageRecord? = synchronized(this) {
        messages.filter { it.chatId == chatId }.maxByOrNull { it.id }
    }

    fun lastReadMessageId(chatId: Long, userId: Long): Long = synchronized(this) {
        chats[chatId]?.readUpTo?.get(userId.toString()) ?: 0L
    }

    /** Read by [userId]: written by the user, or not later than the user's read mark. */
    fun isReadBy(message: MessageRecord, userId: Long): Boolean =
        message.authorId == userId || message.id <= lastReadMessageId(message.chatId, userId)

    /** Read by every other member of its chat. */
    fun isReadByAll(message: MessageRecord): Boolean = synchronized(this) {
        chats[message.chatId]?.members.orEmpty().all { isReadBy(message, it) }
    }

    fun unreadMessageCount(userId: Long, chatId: Long): Int = synchronized(this) {
        messagesOf(chatId).count { !isReadBy(it, userId) }
    }

    /** The ids of the user's chats that hold messages the user has not read. */
    fun unreadChatIds(userId: Long): List<Long> = synchronized(this) {
        chatsOf(userId).filter { unreadMessageCount(userId, it.id) > 0 }.map { it.id }
    }

    fun unreadMessageCount(userId: Long): Int = synchronized(this) {
        chatsOf(userId).sumOf { unreadMessageCount(userId, it.id) }
    }

    /** Moves the user's read mark of the chat to [upToMessageId] (never back). */
    fun markRead(chatId: Long, userId: Long, upToMessageId: Long) = synchronized(this) {
        val chat = chats[chatId] ?: return
        val marks = chat.readUpTo ?: return
        val current = marks[userId.toString()] ?: 0L
        if (upToMessageId > current) marks[userId.toString()] = upToMessageId
    }

    fun markChatRead(chatId: Long, userId: Long) = markRead(chatId, userId, lastMessage(chatId)?.id ?: 0L)

    /** The one-to-one chat of the two users, made when there is none. */
    fun oneToOneChat(userId: Long, otherId: Long): ChatRecord = synchronized(this) {
        chats.values.firstOrNull { it.isOneToOne && it.members.toSet() == setOf(userId, otherId) }
            ?: ChatRecord(nextId(), null, null, true, mutableListOf(userId, otherId), mutableListOf(), mutableMapOf()).also {
                chats[it.id] = it
            }
    }

    fun addMessage(chatId: Long, authorId: Long, text: String, createdAt: String): MessageRecord = synchronized(this) {
        val message = MessageRecord(nextId(), chatId, authorId, text, createdAt)
        messages.add(message)
        markRead(chatId, authorId, message.id)
        message
    }

    // SMS

    /** A new SMS to the phone: the codes sent to it before are void. */
    fun startSms(phone: String, companyId: Long? = null): SmsConfirmation = synchronized(this) {
        smsConfirmations.values.filter { it.phone == phone.filter { c -> c.isDigit() } }.forEach { it.retriesLeft = 0 }
        val confirmation = SmsConfirmation(nextId().toInt(), phone.filter { it.isDigit() }, smsCode, 3, companyId)
        smsConfirmations[confirmation.id] = confirmation
        sentSms.add(confirmation.phone to confirmation.code)
        smsSinceCaptcha[confirmation.phone] = (smsSinceCaptcha[confirmation.phone] ?: 0) + 1
        confirmation
    }

    /** True when [code] is the confirmation's code for [phone]; a wrong code uses up a retry. */
    fun checkSms(confirmationId: Int, phone: String, code: String): Boolean = synchronized(this) {
        val confirmation = smsConfirmations[confirmationId] ?: return false
        if (confirmation.phone != phone.filter { it.isDigit() } || confirmation.retriesLeft <= 0) return false
        if (confirmation.code != code) {
            confirmation.retriesLeft--
            return false
        }
        confirmation.confirmed = true
        true
    }

    // Captcha: a phone that has had [smsBeforeCaptcha] SMS since its last solved captcha gets no
    // more until it solves one.

    @Volatile
    var smsBeforeCaptcha: Int = 3
    val captchas: MutableMap<Int, CaptchaRecord> = LinkedHashMap()
    /** Feedback messages received, oldest first. */
    val feedback: MutableList<FeedbackRecord> = ArrayList()
    private val smsSinceCaptcha = HashMap<String, Int>()
    private val captchaRandom = java.util.Random()

    /** The captcha that [phone] must solve before it gets another SMS, or null when it may get one. */
    fun captchaFor(phone: String): CaptchaRecord? = synchronized(this) {
        val digits = phone.filter { it.isDigit() }
        if ((smsSinceCaptcha[digits] ?: 0) < smsBeforeCaptcha) return null
        captchas.values.firstOrNull { it.phone == digits && !it.solved }
            ?: CaptchaRecord(nextId().toInt(), digits, newCaptchaAnswer()).also { captchas[it.id] = it }
    }

    /** True when [answer] solves the captcha (its phone may get SMS again); a wrong one gets a new captcha. */
    fun solveCaptcha(id: Int, answer: String): Boolean = synchronized(this) {
        val captcha = captchas[id]?.takeUnless { it.solved } ?: return false
        if (captcha.answer != answer.trim()) {
            captcha.answer = newCaptchaAnswer()
            captcha.wrongAnswers++
            return false
        }
        captcha.solved = true
        smsSinceCaptcha.remove(captcha.phone)
        true
    }

    private fun newCaptchaAnswer(): String = (10000 + captchaRandom.nextInt(90000)).toString()

    // E-mail login (v2 home code) and password restore

    /** One-time home codes of the e-mail sign-in: code → user id. */
    private val homeCodes = HashMap<String, Long>()
    /** The logins for which a restore of the password was asked, oldest first. */
    val passwordRestores: MutableList<String> = ArrayList()

    /** The user whose e-mail is [login] (any case). */
    fun userByLogin(login: String?): UserRecord? = synchronized(this) {
        users.values.firstOrNull { it.email != null && it.email.equals(login?.trim(), ignoreCase = true) }
    }

    /** A home code for the user of [login] when [password] is the user's password, else null. */
    fun issueHomeCode(login: String?, password: String?): Pair<String, Long>? = synchronized(this) {
        val user = userByLogin(login)?.takeIf { it.password != null && it.password == password } ?: return null
        val code = "home-" + UUID.randomUUID().toString()
        homeCodes[code] = user.id
        code to user.id
    }

    /** The user of a home code, which is used up; null for an unknown code or another user's uid. */
    fun takeHomeCode(code: String?, uid: String?): Long? = synchronized(this) {
        val userId = homeCodes[code] ?: return null
        if (userId.toString() != uid) return null
        homeCodes.remove(code)
        userId
    }

    /** Records a restore request for a known login; false for an unknown one. */
    fun restorePassword(login: String?): Boolean = synchronized(this) {
        val user = userByLogin(login) ?: return false
        passwordRestores.add(user.email!!)
        true
    }
}
