package ru.brivavia.domain.users

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.domain.network.requests.complain.UserComplainReason
import ru.brivavia.domain.network.response.DataPage
import ru.brivavia.domain.network.response.ListUsersModel
import ru.brivavia.domain.network.response.Photolayer
import ru.brivavia.domain.network.response.user.UpdateUserProfileRequest
import ru.brivavia.domain.network.response.user.UsageAgreement
import ru.brivavia.domain.network.response.user.UserStatistics

/**
 * Users of the company network: profiles, contacts, badges, following, and the signed-in user's
 * own settings. Paged lists take the cursors of the previous page (next, previous, first);
 * all null asks for the first page. Implemented by data.users.UsersRepository.
 */
interface UsersDataSource {

    fun getUserStats(id: Long): Single<UserStatistics>

    fun updatePresenceStatus(userId: Long, icon: String?, text: String?): Completable

    fun sendUserComplain(id: Long, text: String, reason: UserComplainReason): Completable

    /** Returns the link of the user's CV. */
    fun downloadCV(userId: Long): Single<String>

    fun followUser(userId: Long): Completable

    fun unFollowUser(userId: Long): Completable

    fun updateHobby(userId: Long, hobby: String): Completable

    fun updateLanguages(userId: Long, languages: String): Completable

    fun updateUniversities(userId: Long, list: List<Profile.University>): Completable

    fun updateWorkplaces(userId: Long, list: List<Profile.JobRequest>): Completable

    fun getUsageAgreements(): Single<UsageAgreement>

    fun getUser(id: Long): Single<User>

    /** The user with the full profile. */
    fun getUserById(id: Long): Single<User>

    fun getUserContacts(id: Long): Single<UserContacts>

    fun getUserBadges(id: Long): Single<List<UserBadges.Received>>

    fun saveSocialAccounts(userId: Long, accounts: UserContacts): Completable

    fun getAllUsers(next: String? = null, previous: String? = null, first: String? = null): Single<DataPage<User>>

    fun searchUsers(searchText: String, next: String?, previous: String?, first: String?): Single<DataPage<User>>

    /** Users whose birthday is today. */
    fun getUserBirthdays(page: Int?): Single<List<UserBirthday>>

    fun getGroupParticipants(
        groupId: Long,
        next: String? = null,
        previous: String? = null,
        first: String? = null
    ): Single<DataPage<User>>

    fun getAvailablePhotolayers(): Single<List<Photolayer>>

    /** Null removes the photo layer. */
    fun setPhotolayer(id: String?): Completable

    fun updateMyUser(userId: Long, updateUserProfileRequest: UpdateUserProfileRequest): Single<User>

    fun updateMyPhone(phone: String): Single<User>

    /** Makes the uploaded file [avatarId] the user's picture. */
    fun uploadMyUserAvatar(userId: Long, avatarId: Long): Single<AttachedFile>

    fun deleteMyUserAvatar(userId: Long): Completable

    fun getFollowing(
        userId: Long,
        next: String? = null,
        previous: String? = null,
        first: String? = null
    ): Single<DataPage<User>>

    fun getFollowers(
        userId: Long,
        next: String? = null,
        previous: String? = null,
        first: String? = null
    ): Single<DataPage<User>>

    /** Users who have the companion messenger installed. */
    fun getUsersInstalledMessenger(): Single<List<User>>

    fun searchUsers(searchText: String?, next: String?): Single<ListUsersModel>

    fun editPhoneNumber(phone: String): Completable
}
