package ru.brivavia.domain.messenger

import io.reactivex.Single
import javax.inject.Inject
import ru.brivavia.data.publications.toAttachedFileData
import ru.brivavia.domain.base.SingleUseCase
import ru.brivavia.domain.files.AttachedFileData

/**
 * The files of the given types attached in chat Params.chatId, page after page: each call gives
 * the next page (an empty list after the last), Params.clearData starts again.
 */
class LoadChatAttachmentsUseCase @Inject constructor(
    private val messageDataSource: MessageDataSource
) : SingleUseCase<List<AttachedFileData>, LoadChatAttachmentsUseCase.Params>() {

    class Params(
        val chatId: Long,
        val types: List<String>,
        val clearData: Boolean
    )

    private var next: String? = null
    private var isLastPage = false

    override fun execute(params: Params): Single<List<AttachedFileData>> {
        if (params.clearData) {
            next = null
            isLastPage = false
        }
        if (isLastPage) return Single.just(emptyList())
        return messageDataSource.getChatDocs(params.chatId, params.types, next)
            .map {
                next = it.paging?.next
                isLastPage = next == null
                it.data.map { file -> file.toAttachedFileData() }
            }
    }
}
