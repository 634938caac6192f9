package ru.brivavia.data.users

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.base.DataPage
import ru.brivavia.domain.Image
import ru.brivavia.domain.auth.LocalConfigDataSource
import ru.brivavia.domain.network.response.user.UserStatistics
import ru.brivavia.group.GroupParticipants
import ru.brivavia.users.User
import ru.brivavia.users.UsersDataSource
import ru.brivavia.domain.users.UsersDataSource as NewUsersDataSource
import ru.brivavia.domain.users.User as NewUser

/**
 * The old layer's [UsersDataSource] as the login use cases (auth.LoginBySmsCode) use it: [getUser]
 * reads the user that a login's token names through the new API ([NewUsersDataSource]), keeps its
 * new form in the one session store as my user (MainViewModel reads it) and returns the old form,
 * which the use case saves beside it. The other calls belong to old screens that the program does
 * not build on this source: they fail with UnsupportedOperationException.
 */
class SignedInUserSource(
    private val usersDataSource: NewUsersDataSource,
    private val localConfigDataSource: LocalConfigDataSource
) : UsersDataSource {

    override fun getUser(id: Long): Single<User> =
        usersDataSource.getUser(id)
            .doOnSuccess { localConfigDataSource.saveUser(it) }
            .map { it.toOldUser() }

    private fun NewUser.toOldUser(): User = User(
        id = id,
        fullName = fullName,
        mainAlias = mainAlias.orEmpty(),
        avatar = (image ?: profile.image).let { Image(it?.smallSize, it?.mediumSize, it?.largeSize, it?.realSize) },
        info = User.Info(
            about = profile.about.orEmpty(),
            subdivision = subdivisions?.firstOrNull()?.title,
            position = userPosition.orEmpty(),
            hobby = profile.hobby,
            region = profile.region
        ),
        contacts = User.Contacts(phone_mobile = phoneNumber, email = email),
        isFollowedByCurrentUser = isFollowedByCurrentUser == true,
        canUploadVideo = canUploadVideo
    )

    private fun unsupported(): Nothing = throw UnsupportedOperationException("Not a call of the login")

    override fun getUsers(page: Int?): Single<DataPage<User>> = Single.fromCallable { unsupported() }
    override fun getUserStats(id: Long): Single<UserStatistics> = Single.fromCallable { unsupported() }
    override fun search(substring: String): Single<List<User>> = Single.fromCallable { unsupported() }
    override fun getFollowers(userId: Long, page: Int): Single<DataPage<User>> = Single.fromCallable { unsupported() }
    override fun getFollowing(userId: Long, page: Int): Single<DataPage<User>> = Single.fromCallable { unsupported() }
    override fun getUsersInstalledMessenger(): Single<List<User>> = Single.fromCallable { unsupported() }
    override fun markUserAsInvited(userId: Long): Completable = Completable.fromAction { unsupported() }
    override fun unFollowUser(userId: Long): Completable = Completable.fromAction { unsupported() }
    override fun followUser(userId: Long): Completable = Completable.fromAction { unsupported() }
    override fun getGroupParticipants(groupId: Long, page: Int?): Single<GroupParticipants> = Single.fromCallable { unsupported() }
    override fun getMoreGroupParticipants(loadMoreUrl: String): Single<GroupParticipants> = Single.fromCallable { unsupported() }
    override fun getApiUrl(): Single<String> = Single.fromCallable { unsupported() }
    override fun updateMyUser(fullName: String, lastName: String, subdivision: String, position: String, birthday: String,
                              phoneMobile: String, phoneWork: String, skype: String, googleTalk: String,
                              twitter: String, vkUrl: String, facebookUrl: String, icq: String, roomLocation: String,
                              about: String, hobby: String, education: String, workExperience: String, region: String): Single<User> =
        Single.fromCallable { unsupported() }
    override fun updateMyPhone(phone: String): Single<User> = Single.fromCallable { unsupported() }
    override fun uploadMyUserAvatar(filePath: String): Completable = Completable.fromAction { unsupported() }
}
