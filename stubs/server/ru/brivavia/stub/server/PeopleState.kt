// Stand-in for the product's backend (not the product's code): who follows whom, the users' contacts and badges.
package ru.brivavia.stub.server

import com.google.gson.annotations.SerializedName

/** The seed's "people": follows as [follower, followed] pairs, contacts by user id, badges given. */
class PeopleSeed(
    @SerializedName("follows") val follows: List<List<Long>>?,
    @SerializedName("contacts") val contacts: Map<String, List<ContactRecord>>?,
    @SerializedName("badges") val badges: List<BadgeRecord>?,
    @SerializedName("thanks") val thanks: List<ThanksRecord>?,
    @SerializedName("birthdays") val birthdays: Map<String, BirthDate>?
)

class BirthDate(@SerializedName("day") val day: Int, @SerializedName("month") val month: Int, @SerializedName("year") val year: Int?)

class ContactRecord(@SerializedName("contact") val contact: String, @SerializedName("type") val type: String)

/** A badge that users can give as thanks. */
class BadgeRecord(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?
)

/** A badge [badgeId] given by [fromUserId] to [toUserId]. */
class ThanksRecord(
    @SerializedName("from_user_id") val fromUserId: Long,
    @SerializedName("to_user_id") val toUserId: Long,
    @SerializedName("badge_id") val badgeId: Long,
    @SerializedName("text") val text: String?
)

/** The people part of [ServerState]; callers lock the state around changes. */
class PeopleState(seed: PeopleSeed?) {
    /** follower → followed */
    val follows: MutableSet<Pair<Long, Long>> = seed?.follows.orEmpty().map { it[0] to it[1] }.toCollection(LinkedHashSet())
    val contacts: Map<Long, List<ContactRecord>> = seed?.contacts.orEmpty().mapKeys { it.key.toLong() }
    val badges: List<BadgeRecord> = seed?.badges.orEmpty()
    val thanks: MutableList<ThanksRecord> = seed?.thanks.orEmpty().toMutableList()
    val birthdays: MutableMap<Long, BirthDate> = seed?.birthdays.orEmpty().mapKeys { it.key.toLong() }.toMutableMap()

    fun isFollowing(follower: Long, followed: Long): Boolean = (follower to followed) in follows
    fun followerIds(userId: Long): List<Long> = follows.filter { it.second == userId }.map { it.first }
    fun followingIds(userId: Long): List<Long> = follows.filter { it.first == userId }.map { it.second }
}
