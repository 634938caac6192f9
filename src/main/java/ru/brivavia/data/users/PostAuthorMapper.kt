package ru.brivavia.data.users

import ru.brivavia.domain.network.response.publications.PostResponse
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.User

/**
 * The user as an author of a post, comment or reaction; the avatar is carried as an attached
 * image file when the user has one.
 */
fun User.toPostAuthor(): PostResponse.Author = PostResponse.Author(
    id = id,
    mainAlias = mainAlias,
    profile = PostResponse.Author.Profile(
        fullName = fullName,
        position = userPosition,
        attachedFile = (image ?: profile.image)?.let { avatar ->
            AttachedFile(
                id = 0,
                fileName = "",
                extension = "",
                size = 0,
                type = "Image",
                createdDate = "",
                image = avatar,
                video = null,
                file = null,
                isReady = true
            )
        }
    )
)
