@file:JvmName("FilesMapper")

package ru.brivavia.data.files

import ru.brivavia.domain.files.AttachedFileData
import ru.brivavia.domain.files.AttachedFiles
import ru.brivavia.domain.network.response.files.FilesResponse
import ru.brivavia.domain.users.AttachedFile
import ru.brivavia.domain.users.FileType

/** A file of the server as the lists of files show it; its kind is read from [AttachedFile.type]. */
fun AttachedFile.toFileData(): AttachedFileData = AttachedFileData(
    id = id,
    fileName = fileName,
    extension = extension,
    fileSize = size,
    type = type,
    documentType = FileType.parse(type),
    createdDate = createdDate,
    isReady = isReady,
    image = image,
    video = video,
    file = file
)

/** The page of files, mapped, with the cursor of the next page (null on the last one). */
fun FilesResponse.toAttachedFiles(): AttachedFiles = AttachedFiles(
    docs = files.orEmpty().map { it.toFileData() },
    nextPage = paging?.next
)
