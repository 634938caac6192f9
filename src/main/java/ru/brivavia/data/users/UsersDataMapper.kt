package ru.brivavia.data.users

import ru.brivavia.domain.network.response.ListUsersModel
import ru.brivavia.domain.network.response.ListUsersResponse
import ru.brivavia.domain.users.User
import ru.brivavia.domain.users.UserNewStack

/**
 * The user as the server sent it, in the form that the screens use. The picture is the profile's;
 * a user whose activity the server does not state counts as active.
 */
fun UserNewStack.toUsersData(): User = User(
    id = id,
    identityId = identityId,
    fullName = fullName,
    email = email,
    mainAlias = mainAlias,
    profile = profile,
    subdivisions = subDivisions,
    roles = roles,
    userPosition = position,
    image = profile.image,
    photolayerUrl = photolayerUrl,
    followersCount = followersCount,
    followingCount = followingCount,
    isFollowedByCurrentUser = isFollowing,
    isActive = isActive ?: true,
    phoneNumber = phoneNumber,
    phoneVisible = phoneVisible,
    notEditableFields = notEditableFields,
    canUploadVideo = canUploadVideo,
    defaultFeedType = defaultFeedType,
    presenceStatus = presenceStatus
)

/**
 * A page of found users, mapped, with the cursor of the next page (null on the last one).
 */
fun ListUsersResponse.toUsersData(): ListUsersModel = ListUsersModel(
    users = users.map { it.toUsersData() },
    next = paging?.next
)

/**
 * The user in the form of the old layer (auth.GetMyUser, auth.LoginByEmail and their screens):
 * the picture's sizes, the position and department, the mobile phone and e-mail.
 */
fun User.toOldUser(): ru.brivavia.users.User {
    val picture = image ?: profile?.image
    return ru.brivavia.users.User(
        id = id,
        fullName = fullName,
        mainAlias = mainAlias.orEmpty(),
        avatar = ru.brivavia.domain.Image(
            thumb = picture?.smallSize,
            thumbX2 = picture?.mediumSize,
            large = picture?.largeSize,
            original = picture?.realSize
        ),
        info = ru.brivavia.users.User.Info(
            about = profile?.about.orEmpty(),
            subdivision = subdivisions?.firstOrNull()?.title,
            position = userPosition.orEmpty(),
            hobby = profile?.hobby,
            region = profile?.region
        ),
        contacts = ru.brivavia.users.User.Contacts(phone_mobile = phoneNumber, email = email),
        isFollowedByCurrentUser = isFollowedByCurrentUser == true,
        canUploadVideo = canUploadVideo
    )
}
