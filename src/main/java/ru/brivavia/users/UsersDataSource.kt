/*
 * Declares the user operations the use cases depend on. Reads return Single and actions return
 * Completable. List reads either take a page number, take a load-more URL, or return a whole list.
 */
package ru.brivavia.users

import io.reactivex.Completable
import io.reactivex.Single
import ru.brivavia.base.DataPage
import ru.brivavia.group.GroupParticipants
import ru.brivavia.domain.network.response.user.UserStatistics

interface UsersDataSource {
    /**
     * The page is nullable here, unlike getFollowers and getFollowing, which always need a page
     * number.
     */
    fun getUsers(page: Int?): Single<DataPage<User>>
    fun getUser(id: Long): Single<User>
    fun getUserStats(id: Long): Single<UserStatistics>
    /**
     * Returns a plain list with no paging, unlike the page-based reads.
     */
    fun search(substring: String): Single<List<User>>
    fun getFollowers(userId: Long, page: Int): Single<DataPage<User>>
    fun getFollowing(userId: Long, page: Int): Single<DataPage<User>>
    fun getUsersInstalledMessenger(): Single<List<User>>
    fun markUserAsInvited(userId: Long): Completable
    fun unFollowUser(userId: Long): Completable
    fun followUser(userId: Long): Completable
    fun getGroupParticipants(groupId: Long, page: Int?): Single<GroupParticipants>
    /**
     * Takes a load-more URL instead of a group id and page number.
     */
    fun getMoreGroupParticipants(loadMoreUrl: String): Single<GroupParticipants>
    fun getApiUrl(): Single<String>
    /**
     * Every profile field is passed as a String, and the updated User is emitted.
     */
    fun updateMyUser(fullName: String, lastName: String, subdivision: String, position: String, birthday: String,
                     phoneMobile: String, phoneWork: String, skype: String, googleTalk: String,
                     twitter: String, vkUrl: String, facebookUrl: String, icq: String, roomLocation: String,
                     about: String, hobby: String, education: String, workExperience: String, region: String): Single<User>

    fun updateMyPhone(phone: String): Single<User>
    fun uploadMyUserAvatar(filePath: String): Completable
}
