/*
 * Implements the users data source by forwarding each operation to the REST user API and turning
 * the replies into domain types. Every method except getUsageAgreements subscribes its network
 * call on the IO scheduler, builds a request object where the endpoint needs one, and maps the
 * reply into a User, a DataPage or a plain value. Write calls whose API returns a Single are
 * wrapped as Completable, so callers see only success or error. The paged endpoints share two
 * mapper lambdas that copy the first, next and previous cursors from the reply's paging block, and
 * no state is kept between calls.
 */
package ru.brivavia.data.users

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import org.threeten.bp.ZonedDateTime
import ru.brivavia.R
import ru.brivavia.data.network.rest.UserApi
import ru.brivavia.domain.network.requests.SetPhotolayerRequest
import ru.brivavia.domain.network.requests.UpdateHobbyRequest
import ru.brivavia.domain.network.requests.UpdateLanguageRequest
import ru.brivavia.domain.network.requests.UpdatePresenceStatusRequest
import ru.brivavia.domain.network.requests.UpdateUniversitiesRequest
import ru.brivavia.domain.network.requests.UpdateWorkRequest
import ru.brivavia.domain.network.requests.complain.UserComplainReason
import ru.brivavia.domain.network.requests.complain.UserComplainRequest
import ru.brivavia.domain.network.response.DataPage
import ru.brivavia.domain.network.response.ListGroupUsersResponse
import ru.brivavia.domain.network.response.ListUsersModel
import ru.brivavia.domain.network.response.ListUsersResponse
import ru.brivavia.domain.network.response.Photolayer
import ru.brivavia.domain.network.response.user.UpdateUserProfileRequest
import ru.brivavia.domain.network.response.user.UsageAgreement
import ru.brivavia.domain.network.response.user.UserStatistics
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.Profile
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserBadges
import ru.brivavia.domain.users.UserBirthday
import ru.brivavia.domain.users.UserContacts
import ru.brivavia.domain.users.UserNewStack
import ru.brivavia.domain.users.UsersDataSource
import ru.brivavia.utils.formatBirthDate
import ru.brivavia.utils.formatStringToDateWithoutYear
import ru.brivavia.utils.isToday
import timber.log.Timber

/**
 * Built by dependency injection; appContext is read here only to load string resources.
 */
class UsersRepository @Inject constructor(
    @ApplicationContext val appContext: Context,
    private val userApi: UserApi
) : UsersDataSource {

    /**
     * Callers get only the userStatistics part of the stats reply.
     */
    override fun getUserStats(id: Long): Single<UserStatistics> {
        return userApi.getStatsById(id)
            .map { it.userStatistics }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Completable.fromSingle drops the reply body but keeps its error; subscribeOn sits on the
     * inner Single, so the request still runs on IO. Null icon or text go into the request
     * unchanged.
     */
    override fun updatePresenceStatus(userId: Long, icon: String?, text: String?): Completable {
        return Completable.fromSingle(userApi.updatePresenceStatus(userId, UpdatePresenceStatusRequest(icon, text))
            .subscribeOn(Schedulers.io()))
    }

    override fun sendUserComplain(
        id: Long,
        text: String,
        reason: UserComplainReason
    ): Completable {
        // The request carries reason.value rather than the enum, with the arguments ordered id,
        // reason, text.
        return Completable.fromSingle(userApi.sendUserComplain(UserComplainRequest(id, reason.value, text))
            .subscribeOn(Schedulers.io()))
    }

    /**
     * subscribeOn is placed before map, but the map still runs on the IO thread that emits the
     * reply; the result is the reply's data string.
     */
    override fun downloadCV(userId: Long): Single<String> {
        return userApi.downloadCV(userId)
            .subscribeOn(Schedulers.io())
            .map { it.data }
    }

    /**
     * The API already returns a Completable, so only the scheduler is added.
     */
    override fun followUser(userId: Long): Completable {
        return userApi.followUser(userId).subscribeOn(Schedulers.io())
    }

    override fun unFollowUser(userId: Long): Completable {
        return userApi.unFollowUser(userId).subscribeOn(Schedulers.io())
    }

    override fun updateHobby(userId: Long, hobby: String): Completable {
        // Here subscribeOn wraps the Completable rather than the inner Single; the subscription
        // still reaches the network call on IO.
        return Completable.fromSingle(userApi.updateHobby(userId, UpdateHobbyRequest(hobby))).subscribeOn(Schedulers.io())
    }

    override fun updateLanguages(userId: Long, languages: String): Completable {
        return Completable.fromSingle(userApi.updateLanguages(userId, UpdateLanguageRequest(languages))).subscribeOn(Schedulers.io())
    }

    override fun updateUniversities(userId: Long, list: List<Profile.University>): Completable {
        return Completable.fromSingle(userApi.updateEducations(userId, UpdateUniversitiesRequest(list))).subscribeOn(Schedulers.io())
    }

    override fun updateWorkplaces(userId: Long, list: List<Profile.JobRequest>): Completable {
        return Completable.fromSingle(userApi.updateWorks(userId, UpdateWorkRequest(list))).subscribeOn(Schedulers.io())
    }

    override fun getUsageAgreements(): Single<UsageAgreement> {
        // Built at once from string resources with no network call or scheduler; the user
        // agreement link comes first and the policy link second.
        return Single.just(UsageAgreement(appContext.getString(R.string.user_agreement_link), appContext.getString(R.string.policy_agreement_link)))
    }

    override fun getUser(id: Long): Single<User> {
        return userApi.getUser(id)
            .map {
                Timber.d("Log: getUserNewStack = $it")
                // The whole reply is logged before it is converted to the domain User.
                it.toUsersData()
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Makes two requests in sequence: the user record first, then the profile for the same id once
     * the first succeeds. The result is the converted user with its profile replaced by the second
     * reply's, and a failure in either request fails the Single.
     */
    override fun getUserById(id: Long): Single<User> {
        return userApi.getUserById(id)
            .flatMap { myUser ->
                Timber.d("Log: getUserById myUser = $myUser")
                return@flatMap userApi.getMyUserProfile(id).map { userProfile ->
                    Timber.d("Log: getUserById userProfile = $userProfile")
                    myUser.toUsersData().copy(
                        profile = userProfile.profile
                    )
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getUserContacts(id: Long): Single<UserContacts> {
        // The identity map passes the contacts reply through unchanged.
        return userApi.getUserContacts(id)
            .map { it }
            .subscribeOn(Schedulers.io())
    }

    override fun getUserBadges(id: Long): Single<List<UserBadges.Received>> {
        // Only the received badges list is returned.
        return userApi.getUserBadges(id)
            .map { it.received }
            .subscribeOn(Schedulers.io())
    }

    override fun saveSocialAccounts(
        userId: Long,
        accounts: UserContacts
    ): Completable {
        return Completable.fromSingle(userApi.saveSocialAccounts(userId, accounts))
            .subscribeOn(Schedulers.io())
    }

    override fun getAllUsers(
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<User>> {
        // true and USER_STATUS ("Normal") are fixed filter arguments placed ahead of the three
        // cursors; the identity map changes nothing before usersToPageMapper runs.
        return userApi.getAllUsers(true, USER_STATUS, next, previous, first)
            .map { it }
            .map(usersToPageMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun searchUsers(
        searchText: String,
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<User>> {
        // Text search with cursor paging; converted by the same mapper as getAllUsers.
        return userApi.searchUsers(searchText, next, previous, first)
            .map(usersToPageMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getUserBirthdays(page: Int?): Single<List<UserBirthday>> {
        // The date is read when this method is called, not when the Single is subscribed, so a
        // late subscription still queries the day of creation. For example, a call on 5 March
        // sends month 3 and day 5.
        val zonedDateTime = ZonedDateTime.now()
        Timber.d("Log: getUserBirthdays monthValue ${zonedDateTime.monthValue} - ${zonedDateTime.dayOfMonth}")
        return userApi.getUserBirthdays(zonedDateTime.monthValue, zonedDateTime.dayOfMonth)
            .map {
                Timber.d("Log: getUserBirthdays ${it.users.size}")
                it.users.map(::toUserBirthdays)
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The birth date is parsed without its year. A null parse gives an empty dateOfBirth and
     * leaves isCurrentDay false. The position comes from the first job and is empty when jobs is
     * null or empty, and photo is null when the profile has no image.
     */
    private fun toUserBirthdays(stack: UserNewStack): UserBirthday {
        val date = stack.profile.dateOfBirth.formatStringToDateWithoutYear()
        val dateOfBirth = date?.formatBirthDate() ?: ""
        var isToday = false
        date?.let {
            if (it.isToday()) {
                isToday = true
            }
        }
        return UserBirthday(
            id = stack.id,
            fullName = stack.fullName,
            position = stack.profile.jobs?.firstOrNull()?.position ?: "",
            dateOfBirth = dateOfBirth,
            photo = stack.profile.image?.mediumSize,
            alias = stack.mainAlias,
            isCurrentDay = isToday
        ).also {
            Timber.d("Log: getUserBirthdays toUserBirthday $it")
        }
    }

    override fun getGroupParticipants(
        groupId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<User>> {
        // Group participant replies wrap each user in an item, hence the separate
        // groupUsersToPageMapper.
        return userApi.getGroupParticipants(groupId, next, previous, first)
            .map(groupUsersToPageMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getAvailablePhotolayers(): Single<List<Photolayer>> {
        return userApi.getAvailablePhotolayers()
            .map { it.photoLayers }
            .subscribeOn(Schedulers.io())
    }

    override fun setPhotolayer(id: String?): Completable {
        // A null id is sent inside the request as-is.
        return Completable.fromSingle(userApi.setPhotolayer(SetPhotolayerRequest(id)))
            .subscribeOn(Schedulers.io())
    }

    override fun updateMyUser(
        userId: Long,
        updateUserProfileRequest: UpdateUserProfileRequest
    ): Single<User> {
        // The server's updated user is converted and returned.
        return userApi.updateMyUser(userId, updateUserProfileRequest)
            .map { it.toUsersData() }
            .subscribeOn(Schedulers.io())
    }

    override fun updateMyPhone(phone: String): Single<User> {
        // This reply nests the user under a user field, which is unwrapped before conversion.
        return userApi.updateMyPhone(phone)
            .map { it.user.toUsersData() }
            .subscribeOn(Schedulers.io())
    }

    override fun uploadMyUserAvatar(userId: Long, avatarId: Long): Single<AttachedFile> {
        // The AttachedFile from the API is returned without mapping.
        return userApi.updateMyUserAvatar(userId, avatarId)
            .subscribeOn(Schedulers.io())
    }

    override fun deleteMyUserAvatar(userId: Long): Completable {
        return userApi.deleteMyUserAvatar(userId)
            .subscribeOn(Schedulers.io())
    }

    override fun getFollowing(
        userId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<User>> {
        // Each user in the page is converted by usersToPageMapper.
        return userApi.getFollowing(userId, next, previous, first)
            .map(usersToPageMapper)
            .subscribeOn(Schedulers.io())
    }

    override fun getFollowers(
        userId: Long,
        next: String?,
        previous: String?,
        first: String?
    ): Single<DataPage<User>> {
        // The cursors are passed to the API in the order first, next, previous.
        return userApi.getFollowers(userId, first, next, previous)
            .map(usersToPageMapper)
            .subscribeOn(Schedulers.io())
    }

    /**
     * The whole list is converted and no paging data is kept.
     */
    override fun getUsersInstalledMessenger(): Single<List<User>> {
        return userApi.getUsersInstalledMessenger()
            .map {
                it.users.map { item ->
                    item.toUsersData()
                }
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * This overload takes nullable search text and only a next cursor, and returns the reply's own
     * ListUsersModel conversion rather than a DataPage.
     */
    override fun searchUsers(searchText: String?, next: String?): Single<ListUsersModel> {
        return userApi.searchUsers(searchText, next)
            .map { it.toUsersData() }
            .subscribeOn(Schedulers.io())
    }

    override fun editPhoneNumber(phone: String): Completable {
        return Completable.fromSingle(userApi.editPhoneNumber(phone)
            .subscribeOn(Schedulers.io()))
    }

    /**
     * Used by getAllUsers, both paged user lists and the cursor-based searchUsers. It is set
     * during construction, so the methods above can use it even though it is declared later. When
     * paging is null all three cursors are null: a reply of 20 users with no paging gives a
     * 20-item page with no next cursor.
     */
    private val usersToPageMapper: (ListUsersResponse) -> DataPage<User> = {
        Timber.d("Log: usersToPageMapper ${it.users.size}")
        DataPage(
            data = it.users.map { item -> item.toUsersData() },
            first = it.paging?.first,
            next = it.paging?.next,
            previous = it.paging?.previous
        )
    }

    /**
     * Uses the same cursor rules as usersToPageMapper, but unwraps item.user before converting
     * each participant.
     */
    private val groupUsersToPageMapper: (ListGroupUsersResponse) -> DataPage<User> = {
        DataPage(
            data = it.users.map { item -> item.user.toUsersData() },
            first = it.paging?.first,
            next = it.paging?.next,
            previous = it.paging?.previous
        )
    }

    companion object {
        private const val MULTIPART_BODY_NAME = "file"
        private const val USER_STATUS = "Normal"
        /**
         * Public JPEG media type for callers building upload bodies, parsed once when the
         * companion object is loaded.
         */
        val MEDIA_TYPE_IMAGE: MediaType = "image/jpeg".toMediaType()
    }
}
